/*
 * Holds one list page of the home pager. The factory stores which string-array id the page shows,
 * onCreateView builds a ListView with a plain text adapter and fills it from the shared static
 * content map, and refreshList can refill it later from that map. Items come only from the map, so
 * a page built before the map is filled starts empty.
 */
package org.bitspark.android;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.studio.p2pultra.R;

import java.util.HashMap;
import java.util.Map;

// The menu, VOD and history pages: a list that shows once a row is selected
public class ListPage extends Fragment {
    // Each page's items by its string-array id, loaded once per process by Spark.loadContent
    static final Map<Integer, String[]> content = new HashMap<Integer, String[]>();

    /**
     * Public so the tests can reach the ListView through it; it stays null until onCreateView
     * runs, so selectItem needs the view to exist first.
     */
    public RelativeLayout listLayout;
    private ListView listView;
    private ArrayAdapter<String> adapter;

    /**
     * The id goes into the fragment arguments under "items", which the fragment manager keeps when
     * it recreates the fragment; refreshList reads it back.
     */
    static ListPage of(int itemsId) {
        ListPage page = new ListPage();
        Bundle arguments = new Bundle();
        arguments.putInt("items", itemsId);
        page.setArguments(arguments);
        return page;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listLayout = (RelativeLayout) inflater.inflate(R.layout.list_page, container, false);
        listView = listLayout.findViewById(R.id.listView);
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        refreshList();
        return listLayout;
    }

    /**
     * Rereads the map on every call, so a change to content shows on the next refresh. Because
     * clear runs before the null check, an id with no entry leaves the list empty.
     */
    public void refreshList() {
        String[] items = content.get(getArguments().getInt("items"));
        adapter.clear();
        if (items != null) {
            adapter.addAll(items);
        }
    }

    /**
     * Position is an adapter row, for example 0 for the first item.
     */
    public void selectItem(int position) {
        listLayout.setVisibility(View.VISIBLE);
        listView.setSelection(position);
    }
}
