/*
 * Fragment form of the account search. It inflates its layout, sets a hint on the account field
 * and handles the search button. An empty field brings up a short toast; otherwise the typed text
 * is sent to SearchResultActivity as the "account" extra.
 */
package com.evnedor.linxia.activity.shuzidianshi;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseFragment;

public class UserSearch extends BaseFragment {
	private EditText et_search;
	/**
	 * The root view is kept so inite can look up children after inflation, which means inite must
	 * only run once this is set.
	 */
	private View mMainView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mMainView = inflater.inflate(R.layout.activity_user_search, container, false);
		inite();
		return mMainView;
	}

	private void inite() {
		et_search = (EditText) mMainView.findViewById(R.id.et_count);
		et_search.setHint("请按照缴费卡上的户号输入");
		mMainView.findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Only an exactly empty string is rejected, so input made only of spaces still
				// goes through.
				if(et_search.getText().toString().equals("")){
					Toast.makeText(getActivity(), "卡号不能为空！",
							Toast.LENGTH_SHORT).show();
				}else{
					// getActivity() supplies the context, so this relies on the fragment still
					// being attached when the button is clicked.
					Intent intent = new Intent(getActivity(),
							SearchResultActivity.class);
					intent.putExtra("account", et_search.getText()
							.toString());
					startActivity(intent);
				}
			}
		});
	}
}
