package com.quasaza.chacha.app.mvp.common.adapter;

/**
 * interface RecyclerViewItem
 * <p>
 * 关键点在于每一个不同的item布局，都会做为一个自定义View，调用其update方法更新数据
 */

public interface RecyclerViewItem<T, A> {

   /**
    * 为每一个View更新由Adapter传递过来的data对象
    *  @param object   数据对象
    * @param position item在RecyclerView中的position位置
    * @param bundle
    */
   void update(T object, int position, A bundle);

}
