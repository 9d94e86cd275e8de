/*
 * Stand-in for the Webtrends Android SDK's exception for an illegal event parameter.
 */
package com.webtrends.mobile.analytics;

public class IllegalWebtrendsParameterValueException extends Exception
{
	public IllegalWebtrendsParameterValueException(String message)
	{
		super(message);
	}
}
