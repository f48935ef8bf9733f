/*
 * Stand-in for LitePal 1.x (org.litepal.crud.async.FindMultiExecutor): runs a find on a worker
 * thread once a listener is given, and hands the rows to it on the main thread.
 */
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;

import org.litepal.crud.callback.FindMultiCallback;

import java.util.List;
import java.util.concurrent.Callable;

public class FindMultiExecutor {

	private final Callable<List<?>> find;

	public FindMultiExecutor(Callable<List<?>> find) {
		this.find = find;
	}

	public void listen(final FindMultiCallback callback) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				final List<?> rows;
				try {
					rows = find.call();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
				main.post(new Runnable() {
					@Override
					public void run() {
						callback.onFinish(rows);
					}
				});
			}
		}).start();
	}
}
