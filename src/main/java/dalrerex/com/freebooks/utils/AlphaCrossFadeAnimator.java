/*
 * Tunes DefaultAnimator timing: removals wait half the remove count, for example 6 removes give a
 * delay of 3, and additions never wait.
 */
package dalrerex.com.freebooks.utils;

import com.mikepenz.itemanimators.DefaultAnimator;

public final class AlphaCrossFadeAnimator extends DefaultAnimator<AlphaCrossFadeAnimator> {

	@Override
	public long getRemoveDelay(long removes, long moves, long changes) {
		return removes / 2;
	}

	@Override
	public long getAddDelay(long remove, long move, long change) {
		return 0;
	}
}
