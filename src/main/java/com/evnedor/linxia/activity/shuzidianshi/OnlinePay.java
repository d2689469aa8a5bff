/*
 * Provides the payment page with two rows, bank card and prepaid card top-up; each opens
 * NewsWebView at its own payment URL with a Title extra and the hide flag set to true.
 */
package com.evnedor.linxia.activity.shuzidianshi;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.news.NewsWebView;
import com.evnedor.linxia.base.BaseFragment;

public class OnlinePay extends BaseFragment implements View.OnClickListener{

	private View mMainView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is stored first so that inite can find the rows inside it before it is
		// returned.
		mMainView = inflater.inflate(R.layout.activity_online_pay, container, false);
		inite();
		return mMainView;
	}
	private void inite() {
		mMainView.findViewById(R.id.rl_bank).setOnClickListener(this);
		mMainView.findViewById(R.id.rl_chongzhika).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.rl_bank:// 银行卡充值
			intent = new Intent(getActivity(), NewsWebView.class);
			intent.putExtra("PageUrl", "http://pay.example/fee/bank/pay1.action?method=app");// 跳转网址
			// Both rows pass the same extra keys; only the URL and the title differ.
			intent.putExtra("hide", true);
			intent.putExtra("Title", "银行卡充值");
			startActivity(intent);
			break;
		case R.id.rl_chongzhika:// 充值卡充值
			intent = new Intent(getActivity(), NewsWebView.class);
			intent.putExtra("PageUrl", "http://pay.example/fee/prepaid/pay1.action?method=app");// 跳转网址
			intent.putExtra("hide", true);
			intent.putExtra("Title", "充值卡充值");
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
