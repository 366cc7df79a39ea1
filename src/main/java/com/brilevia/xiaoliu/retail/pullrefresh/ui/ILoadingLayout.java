package com.brilevia.xiaoliu.retail.pullrefresh.ui;

/**
 * Contract for the header or footer view whose look follows the pull distance and refresh state.
 */
public interface ILoadingLayout {
	
	/**
	 * 获取内容大小
	 * @return
	 */
	int getContentSize();
	
	/**
	 * 滑动状态改变时调用
	 * @param scale 滑动距离和content大都之比
	 */
	void onPull(float scale);
	
	/**
	 * @return 当前Loading Layout的状态
	 */
	State getState();

	/**
	 * 设置Loading Layout 的状态
	 * @param state
	 */
	void setState(State state);
	
	/**
	 * 刷新状态
	 *
	 */
	enum State{
		/**
		 * LOADING is deprecated; NO_MORE_DATA marks a list that has nothing more to load.
		 */
		NONE,RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, @Deprecated LOADING, NO_MORE_DATA
	}

}
