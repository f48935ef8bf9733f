package com.prilatix.mamatuan.common.utils;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 倒计时按钮: shows the seconds left on the view's text, ignores clicks while counting and gives
 * them to the listener afterwards. Starting a new countdown on a view cancels the one running on it.
 */
public class CountDownUtil {

	private static final Map<TextView, CountDownUtil> RUNNING = new WeakHashMap<TextView, CountDownUtil>();

	private final TextView textView;
	private long countDownMillis = 60000L;
	private int normalColorRes;
	private int countingColorRes;
	private View.OnClickListener onClickListener;
	private CountDownTimer timer;
	private CharSequence normalText;
	private boolean counting;

	public CountDownUtil(TextView textView) {
		this.textView = textView;
	}

	public CountDownUtil setCountDownMillis(long countDownMillis) {
		this.countDownMillis = countDownMillis;
		return this;
	}

	/**
	 * @param normalColorRes colour resource while clickable
	 * @param countingColorRes colour resource while counting
	 */
	public CountDownUtil setCountDownColor(int normalColorRes, int countingColorRes) {
		this.normalColorRes = normalColorRes;
		this.countingColorRes = countingColorRes;
		return this;
	}

	public CountDownUtil setOnClickListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
		return this;
	}

	public void start() {
		CountDownUtil earlier = RUNNING.get(textView);
		if (earlier != null) {
			earlier.timer.cancel();
			normalText = earlier.normalText;
		} else {
			normalText = textView.getText();
		}
		RUNNING.put(textView, this);
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!counting && onClickListener != null) {
					onClickListener.onClick(v);
				}
			}
		});
		counting = true;
		setColor(countingColorRes);
		timer = new CountDownTimer(countDownMillis, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				textView.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
			}

			@Override
			public void onFinish() {
				counting = false;
				RUNNING.remove(textView);
				textView.setText(normalText);
				setColor(normalColorRes);
			}
		}.start();
	}

	private void setColor(int colorRes) {
		if (colorRes != 0) {
			textView.setTextColor(textView.getResources().getColor(colorRes));
		}
	}
}
