/*
 * Defines what a wheel view needs from its data: an item count, item and empty-item views that may
 * reuse convertView, and observer registration for data changes.
 */
package braritra.com.jutie_2.bianji.bianji_diqu.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

    // Gets items number

    int getItemsCount();


    // Gets a view for item by index

    View getItem(int index, View convertView, ViewGroup parent);


    // Gets a view for empty item

    View getEmptyItem(View convertView, ViewGroup parent);


    void registerDataSetObserver(DataSetObserver observer);


    void unregisterDataSetObserver(DataSetObserver observer);

}
