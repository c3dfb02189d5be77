package com.solsatra.android.GAND.GloftWBHP.GLiveHTML.iab;

import android.util.Patterns;

/**
 * Values typed into the billing forms. InAppBillingActivity.SaveFormData fills the fields; the
 * isValid* methods check them before a state that sends them is entered.
 */
class UserInfo
{
	/** Shortest password an account accepts. */
	static final int MIN_PASSWORD_LENGTH = 6;

	String email = "";
	String password = "";
	String cardNumber = "";
	String cardExpiryMonth = "";
	String cardExpiryYear = "";

	/**
	 * The whole account form: e-mail, password and card.
	 */
	boolean isValidFormInfo()
	{
		return isValidEmail() && isValidPassword() && isValidCreditCard();
	}

	boolean isValidEmail()
	{
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	/**
	 * The card number passes the Luhn check, the expiry month is 1 to 12 and the expiry year is
	 * two digits. Whether the card has expired is the billing service's answer.
	 */
	boolean isValidCreditCard()
	{
		if(!cardExpiryMonth.matches("0?[1-9]|1[0-2]") || !cardExpiryYear.matches("[0-9]{2}"))
			return false;
		if(cardNumber.length() < 12 || cardNumber.length() > 19)
			return false;
		int sum = 0;
		boolean doubled = false;
		for(int i = cardNumber.length() - 1; i >= 0; i--)
		{
			char c = cardNumber.charAt(i);
			if(c < '0' || c > '9')
				return false;
			int digit = c - '0';
			if(doubled)
			{
				digit *= 2;
				if(digit > 9)
					digit -= 9;
			}
			sum += digit;
			doubled = !doubled;
		}
		return sum % 10 == 0;
	}

	boolean isValidPassword()
	{
		return password.length() >= MIN_PASSWORD_LENGTH;
	}
}
