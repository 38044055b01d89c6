package com.jalmefen.tonyfive;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Adapter for the chapter list: one row a chapter, white text on the app's splash green.
 */
public class COLOURS extends ArrayAdapter<String>
{

	public COLOURS(Context context, String[] items)
	{
		super(context, android.R.layout.simple_list_item_1, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// The cast holds only because simple_list_item_1 is a single TextView; another row layout
		// would throw ClassCastException here.
		TextView row = (TextView) super.getView(position, convertView, parent);
		// Colours are set on every call, recycled rows included.
		row.setBackgroundColor(getContext().getResources().getColor(R.color.SplashGreen));
		row.setTextColor(getContext().getResources().getColor(R.color.maWhite));
		return row;
	}

}
