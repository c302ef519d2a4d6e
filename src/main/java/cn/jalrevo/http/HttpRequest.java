/*
 * Runnable that makes one HTTP call on a worker thread and hands the outcome to its
 * ResponseHandler as a Message. The message has what 200 and the body on success, or what 600 and
 * the noNet text on failure.
 */
package cn.jalrevo.http;

import android.os.Message;

/**
 * http请求发送类
 */
public final class HttpRequest implements Runnable
{
    private String url;
    private String method;
    private String body;
    private ResponseHandler handler;

    /**
     * The only public constructor fixes the method to GET, so body ends up as the query string
     * passed to HttpClient.get.
     */
    public HttpRequest(final String url, final String body) {
        this(url, "GET", body);
    }
    
    private HttpRequest(final String url, final String method, final String body) {
        this.url = url;
        this.method = method;
        this.body = body;
    }

    public final void setHandler(ResponseHandler handler)
    {
		this.handler = handler;
	}

	@Override
    public final void run() {
        // The message is obtained before the call so that the finally block can always dispatch
        // one. If an exception is thrown before what is set, the message goes out with what 0,
        // which handleMessage ignores.
        final Message message = handler.obtainMessage();
        try {
            HttpClient client = new HttpClient();
            String res;
            if (this.method.equals("POST")) {
            	res = client.post(this.url, this.body);
			}else {
				res = HttpClient.get(this.url, this.body);
			}
            if (res.startsWith("noNet")) {
            	message.what = 600;
            	message.obj=res;
			}else {
				message.what = 200;
				message.obj = res;
			}
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
        	handler.dispatch(message);
        }
    }
}
