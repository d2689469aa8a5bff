/*
 * Chooses the name to show for a commenter: the nickname when it is present, otherwise the user
 * name with its middle masked.
 */
package com.evnedor.linxia.util;

import android.text.TextUtils;
import android.widget.TextView;

public class CommentUtils {
    public static void setCommentUserName(TextView tUserName, String NickName, String UserName) {
        // With a null UserName the nickname is shown as is, even when it is empty.
        if (UserName == null) {
            tUserName.setText(NickName);
        } else if (TextUtils.isEmpty(NickName)) {
			if (UserName.length() > 7) {
				// Names longer than seven characters keep the first three, insert "****", then
				// keep characters 7 to 10. For example "13812345678" becomes "138****5678" and
				// "123456789" becomes "123****89".
				UserName = UserName.substring(0, 3) + "****" + UserName.substring(7, Math.min(11, UserName.length()));
			}
			tUserName.setText(UserName);
        } else {
            tUserName.setText(NickName);
        }
    }

	/**
	 * UserName must be non-null whenever NickName is empty, or length() throws
	 * NullPointerException.
	 */
	public static String getUserName(String NickName, String UserName){
		if(TextUtils.isEmpty(NickName)){
			if (UserName.length() > 7) {
				UserName = UserName.substring(0, 3) + "****" + UserName.substring(7, Math.min(11, UserName.length()));
			}
			return UserName;
		}else{
			return NickName;
		}
	}


    public static void setBaoLiaoCommentUserName(TextView tUserName, String NickName, String UserName,
			String nameState) {
		// The comparison is case-sensitive: only exactly "True" lets the nickname be used. Any
		// other value always shows the masked user name and ignores the nickname.
		if ("True".equals(nameState)) {
			if (TextUtils.isEmpty(NickName)) {
				if (UserName.length() > 7) {
					UserName = UserName.substring(0, 3) + "****" + UserName.substring(7, Math.min(11, UserName.length()));
				}
				tUserName.setText(UserName);
			} else {
				tUserName.setText(NickName);
			}
		} else {
			if (UserName.length() > 7) {
				UserName = UserName.substring(0, 3) + "****" + UserName.substring(7, Math.min(11, UserName.length()));
			}
			tUserName.setText(UserName);
		}
	}

}
