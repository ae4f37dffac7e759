/*
 * Checks that sign sorts the parameters by key, joins their values, appends the salt and returns
 * md5 of the result, which is 32 uppercase characters.
 */
package com.alrovel.dz.json;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SignUtilTest {

	@Test
	public void signsTheValuesInKeyOrderWithTheSalt() {
		String expected = SignUtil.md5("13" + "2" + "YOUR_SIGN_SALT");
		// Both parameter orders sort to account then token, so "13" comes before "2", followed by
		// the salt.
		assertEquals(expected, SignUtil.sign("token=2&account=13"));
		assertEquals(expected, SignUtil.sign("account=13&token=2"));
		assertEquals(32, expected.length());
		assertEquals(expected.toUpperCase(), expected);
	}

	@Test
	public void aKeyWithAnEmptyValueIsSignedWithThatEmptyValue() {
		// The empty token value adds nothing to the joined string, so only "13" comes before the
		// salt.
		assertEquals(SignUtil.md5("13" + "YOUR_SIGN_SALT"), SignUtil.sign("account=13&token="));
	}
}
