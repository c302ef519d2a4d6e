/*
 * Blocking HTTP helpers built on HttpURLConnection, and neither one throws. get adds an optional
 * query string and, on status 200, returns the body lines joined with no separators. post sends a
 * UTF-8 JSON body and returns the reply with a newline after each line. On failure the result
 * keeps its preset text noNet; a non-200 GET returns noNet followed by the status code and reason.
 * HttpRequest uses that prefix to tell failure from success.
 */
package cn.jalrevo.http;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * http请求连接工具
 */
public final class HttpClient
{
	/**
	 * Reads to the end of the stream with the platform default charset and adds a newline after
	 * every line, so lines a and b come back as a, newline, b, newline. The stream is closed in
	 * every case. On a read error, whatever lines were gathered so far are returned.
	 */
	private static String readStream(InputStream input) {
		String s;
		BufferedReader rd = new BufferedReader(new InputStreamReader(input));
		String line;
		StringBuilder response = new StringBuilder();
		try {
			
			while ((line = rd.readLine()) != null) {
				response.append(line + "\n");
			}
			s = response.toString();
			
			return s;
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			try {
				input.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return response.toString();
	}
    public static String get(final String url, final String parms) {
    	String urlString=url;
        // The query string is added only when parms is non-empty, and it is appended as given with
        // no encoding; url x with parms k=v becomes x?k=v.
        if (parms != null && ! parms.isEmpty()) {
            urlString +="?"+parms;
		}
        Log.i("jalrevoSdk",urlString);
    	StringBuilder data = new StringBuilder();
    	HttpURLConnection con = null;
	    InputStream reader = null;
	    // Stays noNet when an exception is thrown before a body is read, so callers see the same
	    // failure prefix as for a bad status.
	    String res="noNet";
	    try {
		     URL url0 = new URL(urlString);
		     con = (HttpURLConnection) url0.openConnection();
		     con.setRequestMethod("GET");
		     con.setConnectTimeout(8 * 1000);
		     con.setReadTimeout(8 * 1000);
		     int rescode=con.getResponseCode();
		     // Any code other than 200 counts as failure, including other 2xx codes; for example,
		     // a 404 returns noNet:404 followed by a comma and the server's reason text.
		     if (200 != rescode) {
		    	 res="noNet:"+con.getResponseCode()+","+con.getResponseMessage();
		     }else {
		    	 reader = con.getInputStream();
		    	 BufferedReader brd=new BufferedReader(new InputStreamReader(reader));
		    	 String line;
				 // Lines are joined with no separator, unlike in readStream, so any newlines in a
				 // GET body are dropped.
				 while ((line = brd.readLine()) != null) {
				     data.append(line);
				 }
				 Log.i("jalrevoSdk",data.toString());
				 res=data.toString();
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
		    if (con != null) {
			 con.disconnect();
		    }
		    if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		    }
	    }
	    return res;
	}
    
    /**
     * Unlike get, this is an instance method. It writes parameters as a UTF-8 JSON request body
     * with 10-second timeouts, then reads the reply through readStream.
     */
    public String post(final String url, final String parameters) {
	    HttpURLConnection con = null;
	    String res="noNet";
	    try {
			URL url0 = new URL(url);
			con = (HttpURLConnection) url0.openConnection();
			con.setDoOutput(true);
			con.setDoInput(true);
			con.setUseCaches(false);
			con.setInstanceFollowRedirects(true);
			con.setRequestMethod("POST");
			con.setRequestProperty("Accept", "application/json");
			con.setRequestProperty("Content-Type", "application/json");
			con.setConnectTimeout(10*1000);
			con.setReadTimeout(10*1000);
			con.connect();
			OutputStreamWriter wr=new OutputStreamWriter(con.getOutputStream(),"UTF-8");
			wr.append(parameters);
			wr.flush();
			wr.close();
			// getInputStream throws for error statuses, so such a reply ends up in the catch block
			// and the result stays plain noNet, with no status code.
			res=readStream(con.getInputStream());
			Log.e("responseContent", res);
	    } catch (Exception e) {
	    	Log.e("responseException", String.valueOf(e.getStackTrace()));
	    	Log.e("responseException", String.valueOf(e.getLocalizedMessage()));
	    	Log.e("responseException", String.valueOf(e.getMessage()));
			e.printStackTrace();
		} finally {
		    if (con != null) {
			 con.disconnect();
		    }
		}
	    return res;
    }
}
