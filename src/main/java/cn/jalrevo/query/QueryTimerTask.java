/*
 * One-shot timer task that starts PayQueryHandler's wait-then-query sequence on the timer thread.
 */
package cn.jalrevo.query;

import java.util.Timer;
import java.util.TimerTask;

final class QueryTimerTask extends TimerTask {
	private PayQueryHandler owner;
	private final Timer timer;

	QueryTimerTask(PayQueryHandler payQueryHandler, final Timer timer) {
		super();
		this.owner = payQueryHandler;
		this.timer = timer;
	}

	@Override
	public final void run() {
		owner.startTime = System.currentTimeMillis();
		owner.waitForForeground();
		// Cancelling after the call ends the timer thread once the blocking foreground wait has
		// returned.
		timer.cancel();
	}
}
