/*
 * Carries a numeric error code together with its message; the single-argument constructor looks
 * the message up from the code through ErrorMessages.
 */
package com.brimevia.gameservice.net;

import com.brimevia.gameservice.common.ErrorMessages;

public class ApiException extends Exception {

	private static final long serialVersionUID = 1L;

	private int errorCode;

	public ApiException(int errorCode, String message) {
		super(message);

		this.errorCode = errorCode;

	}

	public ApiException(int errorCode) {
		this(errorCode, ErrorMessages.getErrorMessage(errorCode));
	}

	/**
	 * 获取错误码
	 * 
	 * @return 错误码
	 */
	public int getErrorCode() {
		return errorCode;
	}

	/**
	 * 获取错误描述
	 * 
	 * @return 错误描述
	 */
	public String getErrorMessage() {
		// Returns "unknown" when no message was stored, for example when the lookup for a code
		// yields null.
		return getMessage() == null ? "unknown" : getMessage();
	}

	@Override
	public String toString() {
		return getClass().getName() + ":: [errorCode=" + errorCode
				+ "; errorMessage=" + getErrorMessage() + "].";
	}

}
