/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (entity.MultiItemEntity), which no registry here
 * serves: a list item that names its view type.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
