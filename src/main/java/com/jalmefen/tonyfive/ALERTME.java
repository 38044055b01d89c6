/*
 * Shows the text passed in the "webalert" intent extra, white on black in a scrolling view, with a
 * Close button underneath that finishes the activity.
 */
package com.jalmefen.tonyfive;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class ALERTME extends Activity 
{

	@Override
	public void onCreate(Bundle icicle) 
	{
		super.onCreate(icicle);

		 //Create a linear layout and set the properties for the layout
        LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        
        // The size is resolved to pixels, so both setTextSize calls use COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        int scaledSizex = this.getResources().getDimensionPixelSize(R.dimen.myFontSize);
        int white = this.getResources().getColor(R.color.maWhite);
        int black = this.getResources().getColor(R.color.maBlack);
	
        ScrollView scroller = new ScrollView(this);
        TextView tv1 = new TextView(this);
        Button btx = new Button(this);
        btx.setText("Close");
        btx.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledSizex);
        btx.setBackgroundColor(black);
        btx.setTextColor(white);
        
        // The launching intent must carry extras, or getExtras() returns null. If only the
        // "webalert" key is missing, the text shows "null".
        String stuff = getIntent().getExtras().getString("webalert");
        
		tv1.setText(stuff+"\n");
        
        tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledSizex);
        tv1.setBackgroundColor(black);
        tv1.setTextColor(white); 
        
        // The scroller takes the room left over, so the Close button below it always shows.
        scroller.setBackgroundColor(black);
        scroller.setPadding(10, 10, 10, 10);
        scroller.addView(tv1);
        btx.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) { finish(); }
        });
        // A height of 0 with weight 1 makes the scroller fill whatever height the button leaves
        // free.
        ll.addView(scroller, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 0, 1));
        ll.addView(btx);

        this.setContentView(ll);    

	}
	
}
