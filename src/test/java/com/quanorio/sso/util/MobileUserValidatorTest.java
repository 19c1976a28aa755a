/*
 * Checks MobileUserValidator.validate against tokens built here as uid|expiry-millis|extra,
 * encrypted then Base64-encoded: a live token for its own user must pass, and variants that each
 * break one rule must fail. Expiries come from the current clock, so no timestamp is fixed.
 */
package com.quanorio.sso.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class MobileUserValidatorTest {

	/** Makes a token as the sign-in side does: DESede under the key ThreeDES holds, then Base64. */
	private static String token(String text) throws Exception {
		Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("PLACEHOLDER_3DES_KEY_24B".getBytes(), "DESede"));
		return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes("UTF8")));
	}

	private static long inAnHour() {
		// One hour (3600000 ms) ahead leaves room so a slow run cannot expire the live token
		// mid-test.
		return System.currentTimeMillis() + 3600000L;
	}

	@Test
	public void acceptsLiveTokenForItsUser() throws Exception {
		assertTrue(MobileUserValidator.validate("alice", token("alice|" + inAnHour() + "|x")));
	}

	@Test
	public void rejectsEachBrokenRule() throws Exception {
		// Each assertion below changes one thing from this live token, so a failure points at the
		// rule not enforced.
		String live = token("alice|" + inAnHour() + "|x");
		assertFalse("blank uid", MobileUserValidator.validate(" ", live));
		assertFalse("blank token", MobileUserValidator.validate("alice", ""));
		// Valid Base64 not made by token(), so decrypting it is expected to fail.
		assertFalse("not DESede", MobileUserValidator.validate("alice", "bm90IGEgdG9rZW4="));
		assertFalse("two fields", MobileUserValidator.validate("alice", token("alice|" + inAnHour())));
		assertFalse("non-numeric expiry", MobileUserValidator.validate("alice", token("alice|soon|x")));
		assertFalse("other uid", MobileUserValidator.validate("bob", live));
		// One second (1000 ms) in the past, so only the expiry check can reject it.
		assertFalse("expired", MobileUserValidator.validate("alice", token("alice|" + (System.currentTimeMillis() - 1000) + "|x")));
	}
}
