/*
 * Animates expanding and collapsing groups by putting one placeholder row in place of a group's
 * children while a ValueAnimator changes its height, then handing back the real rows. The view and
 * its adapter share state both ways. setAdapter links the adapter back to the view. The view's
 * expand and collapse methods register a GroupAnimation in the adapter. The adapter's
 * getChildrenCount and getChildView read that registration to serve the placeholder. When the
 * animator ends, the adapter drops the registration, collapses the group if it was collapsing, and
 * refreshes so the real children show.
 */
package com.evnedor.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 展开、收起分组时子项高度有动画的 ExpandableListView。
 * 动画期间该组只显示一个占位项，占位项画出全部真实子项，高度从 0 渐变到总高（收起时相反），
 * 结束后换回真实子项。适配器须继承 {@link AnimatedExpandableListAdapter}。
 */
public class AnimatedExpandableListView extends ExpandableListView {
	/**
	 * Length of each animation in milliseconds.
	 */
	private static final int ANIMATION_DURATION = 300;

	/**
	 * Null when the adapter is not an AnimatedExpandableListAdapter; the animated methods then
	 * fall back to a plain expand or collapse.
	 */
	private AnimatedExpandableListAdapter mAdapter;

	public AnimatedExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(ExpandableListAdapter adapter) {
		super.setAdapter(adapter);
		if (adapter instanceof AnimatedExpandableListAdapter) {
			mAdapter = (AnimatedExpandableListAdapter) adapter;
			// Back reference that lets the adapter collapse the group once a collapse animation
			// ends.
			mAdapter.mListView = this;
		} else {
			mAdapter = null;
		}
	}

	/**
	 * 带动画展开分组
	 */
	public boolean expandGroupWithAnimation(int groupPos) {
		// Animates only when the group header is visible. The animation is registered before
		// expandGroup, so the refresh that expandGroup triggers already sees a single placeholder
		// child.
		if (mAdapter != null && !isGroupExpanded(groupPos) && isGroupOnScreen(groupPos)) {
			mAdapter.startAnimation(groupPos, true);
		}
		return expandGroup(groupPos);
	}

	/**
	 * 带动画收起分组；分组标题不在屏幕上时直接收起
	 */
	public boolean collapseGroupWithAnimation(int groupPos) {
		if (mAdapter == null || !isGroupExpanded(groupPos) || !isGroupOnScreen(groupPos)) {
			return collapseGroup(groupPos);
		}
		// Unlike expanding, the group stays expanded here. The refresh turns its children into one
		// placeholder shrinking from full height to 0, and collapseGroup runs only when the
		// animator ends.
		mAdapter.startAnimation(groupPos, false);
		mAdapter.notifyDataSetChanged();
		return true;
	}

	private boolean isGroupOnScreen(int groupPos) {
		// E.g. a header at flat position 7 with rows 3 to 12 visible counts as on screen.
		int flatPos = getFlatListPosition(getPackedPositionForGroup(groupPos));
		return flatPos >= getFirstVisiblePosition() && flatPos <= getLastVisiblePosition();
	}

	/**
	 * Per-group record: direction, an animator created on the placeholder's first bind, the
	 * current height, and the placeholder view now showing the group.
	 */
	private static class GroupAnimation {
		final boolean expanding;
		ValueAnimator animator;
		int height;
		DummyView dummy;

		GroupAnimation(boolean expanding) {
			this.expanding = expanding;
		}
	}

	/**
	 * 子类实现 getRealChildView、getRealChildrenCount，代替 getChildView、getChildrenCount
	 */
	public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {
		/**
		 * Two view types keep the list's recycler from passing a placeholder to getRealChildView,
		 * or a real row to the placeholder path.
		 */
		private static final int TYPE_REAL = 0;
		private static final int TYPE_DUMMY = 1;

		/**
		 * Keyed by group position; a group has an entry only while it animates.
		 */
		private final SparseArray<GroupAnimation> mAnimations = new SparseArray<GroupAnimation>();
		AnimatedExpandableListView mListView;

		public abstract View getRealChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent);

		public abstract int getRealChildrenCount(int groupPosition);

		void startAnimation(int groupPosition, boolean expanding) {
			GroupAnimation old = mAnimations.get(groupPosition);
			// A new animation on the same group cancels the running one, whose end listener then
			// sees cancelled and does nothing.
			if (old != null && old.animator != null) {
				old.animator.cancel();
			}
			mAnimations.put(groupPosition, new GroupAnimation(expanding));
		}

		@Override
		public final int getChildrenCount(int groupPosition) {
			// final so subclasses cannot bypass the placeholder; they report real counts through
			// getRealChildrenCount.
			return mAnimations.get(groupPosition) != null ? 1 : getRealChildrenCount(groupPosition);
		}

		@Override
		public int getChildTypeCount() {
			return 2;
		}

		@Override
		public int getChildType(int groupPosition, int childPosition) {
			return mAnimations.get(groupPosition) != null ? TYPE_DUMMY : TYPE_REAL;
		}

		@Override
		public final View getChildView(final int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			final GroupAnimation animation = mAnimations.get(groupPosition);
			if (animation == null) {
				return getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
			}
			DummyView dummy = convertView instanceof DummyView ? (DummyView) convertView
					: new DummyView(parent.getContext());
			int totalHeight = dummy.fill(this, groupPosition, parent);
			animation.dummy = dummy;
			// Created on the first bind only, since the total height needs the parent's size.
			// Later binds of the same animation only rebind the placeholder at the current height.
			if (animation.animator == null) {
				// E.g. three 60-pixel children animate 0 to 180 when expanding, and 180 to 0 when
				// collapsing.
				int from = animation.expanding ? 0 : totalHeight;
				int to = animation.expanding ? totalHeight : 0;
				animation.height = from;
				animation.animator = ValueAnimator.ofInt(from, to);
				animation.animator.setDuration(ANIMATION_DURATION);
				animation.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator valueAnimator) {
						// Goes to animation.dummy, which each bind updates, so a recycled
						// placeholder picks up the height.
						animation.height = (Integer) valueAnimator.getAnimatedValue();
						if (animation.dummy != null) {
							animation.dummy.setDummyHeight(animation.height);
						}
					}
				});
				animation.animator.addListener(new AnimatorListenerAdapter() {
					private boolean cancelled;

					@Override
					public void onAnimationCancel(Animator a) {
						cancelled = true;
					}

					@Override
					public void onAnimationEnd(Animator a) {
						// Skips ends of cancelled or replaced animations, so a stale listener
						// cannot remove the newer entry or collapse the group.
						if (cancelled || mAnimations.get(groupPosition) != animation) {
							return;
						}
						// Removed before collapsing and refreshing, so the next bind returns the
						// real count and real rows.
						mAnimations.remove(groupPosition);
						if (!animation.expanding && mListView != null) {
							mListView.collapseGroup(groupPosition);
						}
						notifyDataSetChanged();
					}
				});
				animation.animator.start();
			}
			// Applied on every bind, so a reused placeholder shows the current height rather than
			// the one it last held.
			dummy.setDummyHeight(animation.height);
			return dummy;
		}
	}

	/**
	 * 动画期间的占位项：把分组的真实子项依次画出来，高度由动画决定
	 */
	private static class DummyView extends View {
		private final List<View> mViews = new ArrayList<View>();
		private int mDummyHeight;

		DummyView(Context context) {
			super(context);
			// Starts at height 0, so an expanding placeholder does not show at full size before
			// the first update.
			setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
		}

		/**
		 * 取真实子项并量好、排好；返回子项总高。超过列表可见高度的子项不再取
		 */
		int fill(AnimatedExpandableListAdapter adapter, int groupPosition, ViewGroup parent) {
			mViews.clear();
			int width = parent.getWidth();
			int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
			int count = adapter.getRealChildrenCount(groupPosition);
			int total = 0;
			// Checked before each child. With a parent 800 high and children 300 high, totals run
			// 0, 300, 600, then 900 > 800 stops it: three children, total 900.
			for (int i = 0; i < count && total <= parent.getHeight(); i++) {
				View child = adapter.getRealChildView(groupPosition, i, i == count - 1, null, parent);
				ViewGroup.LayoutParams lp = child.getLayoutParams();
				// A fixed positive layout height is measured exactly; any other height is measured
				// unbounded to get the natural size.
				int heightSpec = lp != null && lp.height > 0
						? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
						: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
				child.measure(widthSpec, heightSpec);
				// Laid out at the origin so draw works; onDraw shifts each child down by the
				// heights of those before it.
				child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
				total += child.getMeasuredHeight();
				mViews.add(child);
			}
			return total;
		}

		void setDummyHeight(int height) {
			mDummyHeight = height;
			ViewGroup.LayoutParams lp = getLayoutParams();
			// Relayout only when the height changed; the redraw happens every time.
			if (lp != null && lp.height != height) {
				lp.height = height;
				requestLayout();
			}
			invalidate();
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Ignores the height spec, so the row takes exactly the animated height.
			setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mDummyHeight);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			canvas.save();
			// Clips to the animated height, so children past the edge are cut off.
			canvas.clipRect(0, 0, getWidth(), mDummyHeight);
			int top = 0;
			for (View view : mViews) {
				canvas.save();
				canvas.translate(0, top);
				view.draw(canvas);
				canvas.restore();
				top += view.getHeight();
				if (top > mDummyHeight) {
					break;
				}
			}
			canvas.restore();
		}
	}
}
