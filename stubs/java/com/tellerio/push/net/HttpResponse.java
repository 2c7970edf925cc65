// Stand-in for the push SDK's HTTP result: the status code of one post.
package com.tellerio.push.net;

public class HttpResponse {
	private final int code;

	public HttpResponse(int code) {
		this.code = code;
	}

	public boolean isSuccess() {
		return code == 200;
	}

	/** The failure of this response: its HTTP status, or -1 when no answer came. */
	public ResponseError getError() {
		return new ResponseError(code);
	}

	public static class ResponseError {
		private final int code;

		ResponseError(int code) {
			this.code = code;
		}

		public int getCode() {
			return code;
		}
	}
}
