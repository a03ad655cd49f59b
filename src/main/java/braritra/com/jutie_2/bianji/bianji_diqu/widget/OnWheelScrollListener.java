package braritra.com.jutie_2.bianji.bianji_diqu.widget;

/**

 * Wheel scrolled listener interface.

 * 监听滚动事件，共两个，一个是开始，一个是结束，

 */

public interface OnWheelScrollListener {

    /**

     * Callback method to be invoked when scrolling started.

     * @param wheel the wheel view

     * 表示开始滚动的方法

     */

    void onScrollingStarted(WheelView wheel);


    /**

     * Callback method to be invoked when scrolling ended.

     * @param wheel the wheel view

     */

    void onScrollingFinished(WheelView wheel);

}
