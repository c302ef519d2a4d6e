/*
 * Runnable that PayQueryHandler posts to send its next status request once the retry delay has
 * passed.
 */
package cn.jalrevo.query;

final class DelayedQueryTask implements Runnable {
	private PayQueryHandler owner;

	DelayedQueryTask(PayQueryHandler payQueryHandler) {
		this.owner = payQueryHandler;
	}

	@Override
	public final void run() {
		owner.requestStatus();
	}
}
