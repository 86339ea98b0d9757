/*
 * OkHttp interceptor that sends each request on unchanged and checks plain-text responses for an
 * invalid-token signal. It buffers the response body without consuming it, decodes it as
 * BaseTokenCheckEntity, and calls the app-wide relogin when tokenUnValid is true. Compressed or
 * binary bodies, bodies with an unsupported charset, and bodies declared as zero length are passed
 * back untouched. Any exception during the check is logged, and the original response is still
 * returned, so the check never fails the call.
 */
package com.neusoft.si.fp.chongqing.sjcj.netcontrl;

import android.util.Log;

import com.neusoft.si.base.core.utils.JsonUtil;
import com.neusoft.si.fp.chongqing.sjcj.app.MyApp;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class HeaderPairsInterceptor implements Interceptor {
	private static final Charset UTF8 = Charset.forName("UTF-8");
	private static boolean test_flag = false;
	public HeaderPairsInterceptor() {
	}

	@Override public Response intercept(Chain chain) throws IOException {
		Request original = chain.request();
		// newBuilder().build() yields a request equal to the original, and that copy is the one
		// passed to chain.proceed.
		Request modified = original.newBuilder().build();

		// The request body is read once; its content is not used further.
		RequestBody requestBody = modified.body();
		if (requestBody != null) {
			Buffer buffer = new Buffer();
			requestBody.writeTo(buffer);

			Charset charset = UTF8;
			MediaType contentType = requestBody.contentType();
			if (contentType != null) {
				// charset(UTF8) falls back to UTF-8 when the content type names no charset.
				charset = contentType.charset(UTF8);
			}
			buffer.readString(charset);
		}

        Response response = chain.proceed(modified);
        if (response == null || response.body() == null) {
            return response;
        }
        try {
            ResponseBody responseBody = response.body();
            long contentLength = responseBody.contentLength();
            // A Content-Encoding such as gzip means the raw bytes are not readable text, so the
            // token check is skipped.
            if (!bodyEncoded(response.headers())) {
                BufferedSource source = responseBody.source();
                source.request(Long.MAX_VALUE); // Buffer the entire body.
				// This is the source's own buffer; reading it directly would drain the body the
				// caller receives later, which is why it is cloned before decoding.
				Buffer bufferClone = source.buffer();

				Charset charset = UTF8;
				MediaType contentType = responseBody.contentType();
				if (contentType != null) {
					try {
						charset = contentType.charset(UTF8);
					} catch (UnsupportedCharsetException e) {
						// An unknown charset abandons the check but still delivers the response.
						return response;
					}
				}

				if (!isPlaintext(bufferClone)) {
					return response;
				}
				// contentLength is -1 when unknown, which still passes this test; only an explicit
				// zero length skips decoding.
				if (contentLength != 0) {
					// clone() copies the buffered bytes, so the response body stays intact for
					// downstream readers.
					String body = bufferClone.clone().readString(charset);
					// Log in again when the server reports the token as invalid.
					BaseTokenCheckEntity s = JsonUtil.decode(body, BaseTokenCheckEntity.class);
					if(s.tokenUnValid()){
						MyApp.getInstance().relogin();
						Log.e(HeaderPairsInterceptor.class.getSimpleName(), " response.url():" + response.request().url());
						Log.e(HeaderPairsInterceptor.class.getSimpleName(), " response.body():" + body);
					}
				}
            }
        }catch (Exception e){
            // Catching every exception keeps a non-JSON or malformed body from breaking the
            // request.
            String errorMsg = e.toString();
            Log.e(HeaderPairsInterceptor.class.getSimpleName(),"Check token error"
                    + (errorMsg == null?"":errorMsg));
        }
        return response;
    }
    private boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        // A missing header or identity means uncompressed; for example gzip returns true.
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

	static boolean isPlaintext(Buffer buffer) throws EOFException {
		try {
			Buffer prefix = new Buffer();
			// Only the first 64 bytes are sampled, and at most 16 code points of them are checked;
			// a 10-byte body copies all 10 bytes.
			long byteCount = buffer.size() < 64 ? buffer.size() : 64;
			buffer.copyTo(prefix, 0, byteCount);
			for (int i = 0; i < 16; i++) {
				if (prefix.exhausted()) {
					break;
				}
				int codePoint = prefix.readUtf8CodePoint();
				// A control character other than whitespace, such as NUL, marks the body as
				// binary, while tab, newline and carriage return are allowed.
				if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
					return false;
				}
			}
			return true;
		} catch (EOFException e) {
			return false; // Truncated UTF-8 sequence.
		}
	}
}
