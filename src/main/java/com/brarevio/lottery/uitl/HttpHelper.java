/*
 * Sends HTTP requests over HttpURLConnection and returns each response body as one string, with
 * line breaks dropped and an empty string when nothing could be read. The post overloads and
 * postRaw all lead into request, which builds a form or JSON body; uploadFile and uploadFiles
 * write multipart bodies, and get sends a plain request. Every call except get passes its
 * parameters through withToken, which copies LotteryManApplication.serverUrl into a "token" entry.
 * After request (when asked) and after both uploads, the body is checked for status 103, which
 * clears serverUrl and other application state, so later calls go out without a token.
 */
package com.brarevio.lottery.uitl;

import android.content.Context;
import android.util.Log;

import com.brarevio.lottery.model.BaseStatusModel;
import com.brarevio.lottery.model.UserModel;
import com.brarevio.lottery.model.VipcErrorModel;
import com.brarevio.lotteryman.LotteryManApplication;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class HttpHelper {

	/**
	 * One shared instance; the Context given to the first getInstance call is kept and used for
	 * every broadcast sent later.
	 */
	protected static HttpHelper instance;
	protected Context context = null;
	private HttpHelper(Context context){
		this.context = context;
	}

	/**
	 * Creates the instance on the first call; later calls return it unchanged and ignore their
	 * context argument.
	 */
	public static HttpHelper getInstance(Context context) {
		if (instance == null) {
			instance = new HttpHelper(context);
		}
		return instance;
	}

	/**
	 * Posts a form body holding only the token, if there is one, with a 20000 ms connect timeout
	 * and the status-103 check on.
	 */
	public String post(String urlStr) {
		return request(urlStr, null, 20000, true, "", "POST");
	}

	private BaseStatusModel statusModel = new BaseStatusModel();

	/**
	 * Closes fin[j] for each index from `from` to the end of fileName where both the name and the
	 * stream are non-null, and ignores close errors. uploadFiles calls it with i + 1 after a read
	 * fails on stream i, so the streams it had not reached yet are released. fin must be at least
	 * as long as fileName.
	 */
	private static void closeStreams(String[] fileName, InputStream[] fin, int from) {
		for (int j = from; j < fileName.length; j++) {
			if (fileName[j] != null && fin[j] != null) {
				try {
					fin[j].close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * A null argument becomes a new HashMap, while a non-null map is changed in place, so the
	 * caller's map keeps the added "token" entry. A "token" the caller already set is never
	 * overwritten, and nothing is added while serverUrl is empty.
	 */
	private Map<String, String> withToken(Map<String, String> nvps) {
		if (nvps == null) {
			nvps = new HashMap<String, String>();
		}
		if (!LotteryManApplication.serverUrl.equals("")) {
			if (!nvps.containsKey("token")) {
				nvps.put("token", LotteryManApplication.serverUrl);
			}
		}
		return nvps;
	}

	/**
	 * Same as post(String), but with caller-supplied form fields.
	 */
	public String post(String urlStr, Map<String, String> nvps) {
		return request(urlStr, nvps, 20000, true, "", "POST");
	}

	/**
	 * errorAlert false skips the status-103 check, so application state stays untouched whatever
	 * the server answers.
	 */
	public String post(String urlStr, Map<String, String> nvps, boolean errorAlert) {
		return request(urlStr, nvps, 20000, errorAlert, "", "POST");
	}

	/**
	 * Sends postContent as a JSON body with the status-103 check off. The token entry that
	 * withToken adds is not sent, because a non-blank postContent replaces the form body.
	 */
	public String postRaw(String urlStr, String postContent) {
		return request(urlStr, null, 20000, false, postContent, "POST");

	}

	/**
	 * type is used as the connect timeout in milliseconds and contentType as the HTTP method,
	 * where a blank value means POST. On any exception the error is logged and whatever had been
	 * read so far is returned, usually an empty string.
	 */
	public String request(String urlStr, Map<String, String> nvps, int type,
						  boolean errorStatusNeedAlert, String postContent, String contentType) {
		StringBuilder sbRes = new StringBuilder("");
		HttpURLConnection conn = null;
		try {
			BufferedReader in = null;
			StringBuilder data = new StringBuilder("");
			nvps = withToken(nvps);
			if (nvps != null && !nvps.isEmpty()) {
				// Builds key=value pairs joined by '&'. Only values are URL-encoded; keys are
				// appended as they are. Example: {a="x y&z"} gives "a=x+y%26z". Pair order follows
				// the map's iteration order.
				for (Map.Entry<String, String> entry : nvps.entrySet()) {
					data.append(entry.getKey()).append('=');
					/*
					 * 这里需要对URL进行编码，否则当文章中包含&时提交会出错！！
					 */
					data.append(URLEncoder.encode(entry.getValue(),
							"UTF-8"));
					data.append('&');
				}
				// Drops the '&' left after the last pair; this runs only when the map had at least
				// one entry, so the builder is never empty here.
				data.deleteCharAt(data.length() - 1);
			}
			// A non-blank postContent takes priority over the form fields and is encoded as UTF-8;
			// otherwise the form string is encoded with the platform default charset.
			byte[] b;
			if (!StringUtils.isBlank(postContent))
				b = postContent.getBytes("UTF-8");
			else
				b = data.toString().getBytes();

			URL url = new URL(urlStr);
			conn = (HttpURLConnection) url.openConnection();
			if (StringUtils.isBlank(contentType))
				conn.setRequestMethod("POST");
			else
				conn.setRequestMethod(contentType);

			conn.setUseCaches(false);
			conn.setConnectTimeout(type);
			conn.setDoOutput(true);
			// The content type follows the same choice as the body: form-urlencoded when
			// postContent is blank, JSON otherwise.
			if (StringUtils.isBlank(postContent))
				conn.setRequestProperty( "content-Type",
						"application/x-www-form-urlencoded");
			else
				conn.setRequestProperty( "content-Type",
						"application/json");

			// The app's versionName is sent as the User-agent header.
			conn.setRequestProperty("User-agent",
					LotteryManApplication.versionName);
			// Writing the body opens the connection. No read timeout is set here, only the connect
			// timeout.
			OutputStream os = conn.getOutputStream();
			os.write(b);
			os.flush();
			os.close();
			int code;
			// If the first call throws an IOException, the response code is requested a second
			// time; a second failure falls through to the outer catch.
			try {
				code = conn.getResponseCode();
			} catch (IOException e1) {
				code = conn.getResponseCode();
			}
			// Codes 200 to 399 are read from the normal input stream. Any other code is read from
			// the error stream, because getInputStream throws for error responses.
			if (code >= 200 && code < 400) {
				in = new BufferedReader(new InputStreamReader(
						conn.getInputStream()));
				String str = null;
				while ((str = in.readLine()) != null) {
					sbRes.append(str);
				}
				in.close();
			} else {
				in = new BufferedReader(new InputStreamReader(
						conn.getErrorStream()));
				String str = null;
				while ((str = in.readLine()) != null) {
					sbRes.append(str);
				}
				in.close();
				// An error body that parses as VipcErrorModel with a non-blank message is replaced
				// by a marker string: for message "bad" and statusCode 500 the result is
				// "vipErrorMsgbad(500)". If gson cannot parse the body, it throws into the catch
				// below, and the raw error text stays in sbRes.
				VipcErrorModel errorModel = LotteryManApplication.gson.fromJson(sbRes.toString(),
						new TypeToken<VipcErrorModel>() {
						}.getType());
				if (errorModel != null) {
					if (StringUtils.isNotBlank(errorModel.message)) {
						sbRes.delete(0, sbRes.length());
						sbRes.append("vipErrorMsg" + errorModel.message + "("
								+ errorModel.statusCode + ")");
					}
				}
			}

		} catch (Exception e) {
			// Errors are only logged and the method still returns normally, so callers see an
			// empty or partial string rather than an exception.
			Log.e("iws", "post e:" + e + "url:" + urlStr);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		// The status check also runs when the request failed; an empty body makes Gson return
		// null, and then nothing changes.
		if(errorStatusNeedAlert)
		try {
			// statusModel is a local copy, so concurrent requests and uploads each check their own.
			BaseStatusModel statusModel  = LotteryManApplication.gson.fromJson(sbRes.toString(),
					new TypeToken<BaseStatusModel>() {
					}.getType());
			if (statusModel != null) {
				// Status 103 resets the shared state. serverUrl is emptied, so withToken stops
				// adding a token; density is zeroed; currentUser is replaced; and an
				// "into_usercenter" broadcast goes out through the context held since getInstance.
				if(statusModel.status == 103){
					AppUtil.logDebug("登录过期：" + urlStr);
					LotteryManApplication.serverUrl = "";
					LotteryManApplication.density = 0;
					LotteryManApplication.currentUser = new UserModel();

					AppUtil.sendActionBroadcast(context, "into_usercenter");
				}
			}
		} catch (Exception e) {
			Log.e("iws", "BaseStatusModel e:" + e + "url:" + urlStr + "rs:" + sbRes.toString());
		}
		return sbRes.toString();
	}

	/**
	 * Sends nvps as text parts and, when fileName is non-null, the contents of fin as one part
	 * named "file". The read timeout is 5 seconds, and no connect timeout is set. Only a 200
	 * response has its body returned; any other code gives an empty string. Unlike request, this
	 * method always runs the status-103 check.
	 */
	public String uploadFile(String urlStr, Map<String, String> nvps,
			String fileName, InputStream fin) {
		final String NEWLINE = "\r\n";
		final String PREFIX = "--";
		// A random UUID serves as the multipart boundary, so it is unlikely to appear inside field
		// values or file data.
		final String BOUNDARY = UUID.randomUUID().toString();
		DataOutputStream out = null;
		StringBuilder sbRes = new StringBuilder("");
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(urlStr).openConnection();
			conn.setReadTimeout(1000 * 5);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("connection", "keep-alive");
			conn.setRequestProperty("Charsert", "UTF-8");
			conn.setRequestProperty("content-Type", "multipart/form-data;"
					+ "boundary=" + BOUNDARY);
			conn.setRequestProperty("User-agent",
					LotteryManApplication.versionName);
			// Each field becomes its own part: a boundary line, a disposition with the key as
			// name, a text/plain content type, a blank line, then the value and CRLF.
			nvps = withToken(nvps);
			StringBuilder sb = new StringBuilder();
			for (Map.Entry<String, String> entry : nvps.entrySet()) {
				sb.append(PREFIX);
				sb.append(BOUNDARY);
				sb.append(NEWLINE);
				sb.append("content-Disposition: form-data; name=\""
						+ entry.getKey() + "\"\r\n");
				sb.append("content-Type: text/plain; charset="
						+ "UTF-8" + NEWLINE);
				sb.append("content-Transfer-Encoding: 8bit" + NEWLINE);
				sb.append(NEWLINE);
				sb.append(entry.getValue());
				sb.append(NEWLINE);
			}
			out = new DataOutputStream(conn.getOutputStream());
			out.write(sb.toString().getBytes());

			if (fileName != null) {
				StringBuilder fileEntity = new StringBuilder();
				fileEntity.append(PREFIX);
				fileEntity.append(BOUNDARY);
				fileEntity.append(NEWLINE);

				fileEntity
						.append("content-Disposition: form-data; name=\"file\"; filename=\""
								+ fileName + "\"" + NEWLINE);
				fileEntity.append("content-Type: multipart/form-data; charset="
						+ "UTF-8" + NEWLINE);

				fileEntity.append(NEWLINE);

				out.write(fileEntity.toString().getBytes());

				// Copies the stream in 1024-byte chunks and then closes fin. fin is closed only on
				// this path: when fileName is null, or when a read throws, the stream is left
				// open.
				byte[] bufferOut = new byte[1024];
				int bytes = 0;
				// 每次读1KB数据,并且将文件数据写入到输出流中
				while ((bytes = fin.read(bufferOut)) != -1) {
					out.write(bufferOut, 0, bytes);
				}
				fin.close();
				// 最后添上换行符
				out.write((NEWLINE).getBytes());
			}
			// The closing delimiter is the boundary with "--" before and after it, which tells the
			// server that no parts follow.
			String endline = PREFIX + BOUNDARY + PREFIX + NEWLINE;

			out.write(endline.getBytes());
			out.flush();
			// out and the response stream are closed only on a 200 response; disconnect in finally
			// releases the connection in every case.
			int res = conn.getResponseCode();
			if (res == 200) {
				InputStream in = conn.getInputStream();
				InputStreamReader isReader = new InputStreamReader(in);
				BufferedReader bufReader = new BufferedReader(isReader);
				String line = null;
				while ((line = bufReader.readLine()) != null)
					sbRes.append(line);
				in.close();
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		
		try {
			BaseStatusModel statusModel  = LotteryManApplication.gson.fromJson(sbRes.toString(),
					new TypeToken<BaseStatusModel>() {
					}.getType());
			if (statusModel != null) {
				if(statusModel.status == 103){
					Log.e("iws", "token过期,这时应该重新登录");
					LotteryManApplication.serverUrl = "";
					LotteryManApplication.density = 0;
					LotteryManApplication.currentUser = new UserModel();

					AppUtil.sendActionBroadcast(context, "into_usercenter");
				}
			}
		} catch (Exception e) {
			Log.e("iws", "BaseStatusModel e:" + e);
		}
		
		return sbRes.toString();
	}

	/**
	 * Uses the same multipart layout as uploadFile, but pairs fileName[i] with fin[i] and writes
	 * one part, always named "file", for each non-null name. Entries with a null name are skipped
	 * and their stream is left open. The read timeout is 120000 ms, two minutes.
	 */
	public String uploadFiles(String urlStr, Map<String, String> nvps,
			String[] fileName, InputStream[] fin) {
		final String NEWLINE = "\r\n";
		final String PREFIX = "--";
		final String BOUNDARY = UUID.randomUUID().toString();
		DataOutputStream out = null;
		StringBuilder sbRes = new StringBuilder("");
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(urlStr).openConnection();
			conn.setReadTimeout(1000 * 60 * 2);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("connection", "keep-alive");
			conn.setRequestProperty("Charsert", "UTF-8");
			conn.setRequestProperty("content-Type", "multipart/form-data;"
					+ "boundary=" + BOUNDARY);
			conn.setRequestProperty("User-agent",
					LotteryManApplication.versionName);
			nvps = withToken(nvps);
			StringBuilder sb = new StringBuilder();
			for (Map.Entry<String, String> entry : nvps.entrySet()) {
				sb.append(PREFIX);
				sb.append(BOUNDARY);
				sb.append(NEWLINE);
				sb.append("content-Disposition: form-data; name=\""
						+ entry.getKey() + "\"\r\n");
				sb.append("content-Type: text/plain; charset="
						+ "UTF-8" + NEWLINE);
				sb.append("content-Transfer-Encoding: 8bit" + NEWLINE);
				sb.append(NEWLINE);
				sb.append(entry.getValue());
				sb.append(NEWLINE);
			}
			out = new DataOutputStream(conn.getOutputStream());
			out.write(sb.toString().getBytes());
			if (fileName != null && fileName.length > 0) {
				for (int i = 0; i < fileName.length; i++) {
					String file = fileName[i];
					InputStream in = fin[i];
					if (file != null) {
						StringBuilder fileEntity = new StringBuilder();
						fileEntity.append(PREFIX);
						fileEntity.append(BOUNDARY);
						fileEntity.append(NEWLINE);

						fileEntity
								.append("content-Disposition: form-data; name=\"file\"; filename=\""
										+ file + "\"" + NEWLINE);
						fileEntity
								.append("content-Type: multipart/form-data; charset="
										+ "UTF-8" + NEWLINE);

						fileEntity.append(NEWLINE);

						out.write(fileEntity.toString().getBytes());

						byte[] bufferOut = new byte[1024];
						int bytes = 0;
						// The current stream is closed in finally whether or not copying succeeds.
						// On an IOException, the streams after it are closed too and the exception
						// is rethrown, so the upload ends with an empty result. Streams before i
						// were closed by earlier iterations.
						try {
							// 每次读1KB数据,并且将文件数据写入到输出流中
							while ((bytes = in.read(bufferOut)) != -1) {
								out.write(bufferOut, 0, bytes);
							}
						} catch (IOException e) {
							closeStreams(fileName, fin, i + 1);
							throw e;
						} finally {
							in.close();
						}

						// 最后添上换行符
						out.write((NEWLINE).getBytes());
					}
				}
			}
			String endline = PREFIX + BOUNDARY + PREFIX + NEWLINE;

			out.write(endline.getBytes());
			out.flush();
			int res = conn.getResponseCode();
			if (res == 200) {
				InputStream in = conn.getInputStream();
				InputStreamReader isReader = new InputStreamReader(in);
				BufferedReader bufReader = new BufferedReader(isReader);
				String line = null;
				while ((line = bufReader.readLine()) != null)
					sbRes.append(line);
				in.close();
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		
		// As in uploadFile, status 103 clears the shared state and broadcasts "into_usercenter".
		try {
			BaseStatusModel statusModel  = LotteryManApplication.gson.fromJson(sbRes.toString(),
					new TypeToken<BaseStatusModel>() {
					}.getType());
			if (statusModel != null) {
				if(statusModel.status == 103){
					Log.e("iws", "token过期,这时应该重新登录");
					LotteryManApplication.serverUrl = "";
					LotteryManApplication.density = 0;
					LotteryManApplication.currentUser = new UserModel();

					AppUtil.sendActionBroadcast(context, "into_usercenter");
				}
			}
		} catch (Exception e) {
			Log.e("iws", "BaseStatusModel e:" + e);
		}
		
		return sbRes.toString();
	}

	/**
	 * Sends a request with HttpURLConnection's default GET method and a 20000 ms connect timeout.
	 * No token is added and no status-103 check is made. Status handling and the vipErrorMsg
	 * marker match request, and errors are logged and give an empty or partial string.
	 */
	public String get(String urlStr) {
		StringBuilder sbRes = new StringBuilder("");
		HttpURLConnection conn = null;
		try {
			URL url = new URL(urlStr);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(20000);
			conn.setRequestProperty("User-agent", LotteryManApplication.versionName);
			conn.connect();
			int code;
			try {
			    code = conn.getResponseCode();
			} catch (IOException e1) {
			    code = conn.getResponseCode();
			}
			if (code >= 200 && code < 400) {
				BufferedReader in = new BufferedReader(new InputStreamReader(
						conn.getInputStream()));
				String str = null;
				while ((str = in.readLine()) != null)
					sbRes.append(str);
				in.close();
			} else {
				BufferedReader in = new BufferedReader(new InputStreamReader(
						conn.getErrorStream()));
				String str = null;
				while ((str = in.readLine()) != null)
					sbRes.append(str);
				in.close();
				VipcErrorModel errorModel = LotteryManApplication.gson.fromJson(sbRes.toString(),
						new TypeToken<VipcErrorModel>() {
						}.getType());
				if (errorModel != null) {
					if (StringUtils.isNotBlank(errorModel.message)) {
						sbRes.delete(0, sbRes.length());
						sbRes.append("vipErrorMsg" + errorModel.message + "(" + errorModel.statusCode + ")");
					}
				}
			}
		} catch (Exception e) {
			AppUtil.logDebug("get e:" + e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return sbRes.toString();
	}
}
