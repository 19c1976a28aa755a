/*
 * Checks that a request's user id matches a token and that the token has not expired. The token is
 * decrypted by ThreeDES and split on '|' into exactly three fields. It is accepted only when the
 * first field equals uid and the second field, epoch milliseconds, is not before the current time.
 */
package com.quanorio.sso.util;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * <p><b>用户校验类</b></p>
 * <p><b>功能描述：</b></p>
 * <p>校验是否是合法用户，过滤非法请求</p>
 * <p><b>复杂度：</b></p>
 * <p>简单</p>
 */
public class MobileUserValidator {
	
	public static boolean validate(String uid, String token){
		if(StringUtils.isBlank(uid) || StringUtils.isBlank(token))
			return false;
		
		String userTokenDecode = ThreeDES.getDesString(token);
		
		if(StringUtils.isBlank(userTokenDecode))
			return false;
		
		// decrypted token layout: uid|expiryMillis|third field
		String[] userToken = StringUtils.split(userTokenDecode, "|");
		
		if(userToken.length != 3)
			return false;
		
		// Rejecting non-digit text here keeps Long.parseLong below from seeing signs or letters.
		if(!StringUtils.isNumeric(userToken[1])){
			return false;
		}
		
		String tokenUid = userToken[0];
		
		if(!uid.equals(tokenUid)){
			return false;
		}
		
		Long expiresTime = Long.parseLong(userToken[1]);
		long currentTime = System.currentTimeMillis();
        // A token whose expiry equals the current millisecond still passes.
        if (currentTime > expiresTime)
        {
        	return false;
        }
		
		return true;
	}

	public static void main(String[] args) {
		if(args.length < 2){
			System.out.println("useage : java -jar MobileuserValidator.jar <userid> <token>");
			return ;
		}
		boolean result = MobileUserValidator.validate(args[0] , args[1]);
		System.out.println(result);

	}

}
