/*
 * Handler that moves an HTTP result onto the looper it was created with, then turns the message
 * code into a callback call.
 */
package cn.jalrevo.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * http请求返回信息处理类
 */
public final class ResponseHandler extends Handler
{
    private HttpCallback callback;

    public ResponseHandler(HttpCallback callback, Looper looper)
    {
        super(looper);
        this.callback = callback;
    }
    
    /**
     * Queues the message for handleMessage on this handler's looper and returns whether it was
     * queued.
     */
    public final boolean dispatch(Message message)
    {
    	return sendMessage(message);
    }
    
    @Override
    public final void handleMessage(Message msg) 
    {
        // Code 200 goes to onSuccess and code 600 to onFailure; any other code is dropped with no
        // callback. Exceptions thrown by the callback are printed and not rethrown, so they cannot
        // stop the looper.
        switch (msg.what) 
        {
	        case 200:
	            final String response = (String) msg.obj;
	            try 
	            {
	                callback.onSuccess(response);
	            } catch (Exception e) {
	                e.printStackTrace();
	            }
	            break;
	        case 600:
	            final String error = (String) msg.obj;
	            try 
	            {
	                callback.onFailure(error);
	            } catch (Exception e) {
	                e.printStackTrace();
	            }
	            break;
        }
    }
}
