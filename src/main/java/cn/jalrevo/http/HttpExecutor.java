/*
 * Runs HttpRequests on a shared thread pool and sends each result to its callback through a
 * ResponseHandler bound to the main looper.
 */
package cn.jalrevo.http;

import android.os.Looper;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * http请求执行类
 */
public final class HttpExecutor {

	private static int corePoolSize = 8;
	private static int maximumPoolSize = 64;
	private static int keepAliveSeconds = 5;
	private static BlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<Runnable>(maximumPoolSize);
	/**
	 * Up to 8 core threads run tasks; later tasks wait in a 64-slot bounded queue. Extra threads,
	 * up to 64 in total, start only when that queue is full, and anything beyond that is rejected
	 * with an exception by the default policy.
	 */
	private static ThreadPoolExecutor executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize,
			keepAliveSeconds, TimeUnit.SECONDS, workQueue);

	public static void execute(HttpRequest req, HttpCallback callback) {
		// The handler must be attached before the request is submitted, because run dispatches its
		// result through it.
		req.setHandler(new ResponseHandler(callback, Looper.getMainLooper()));
		executor.execute(req);
	}
}
