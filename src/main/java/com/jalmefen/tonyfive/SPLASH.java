/*
 * Shows a full-screen splash image: onCreate drops the title bar and installs one custom view,
 * which paints the whole screen on each draw. The view gets its size from onSizeChanged, which the
 * framework calls before the first onDraw. onDraw then sets up its paints, decodes two bitmaps and
 * draws a black background, a green upper half, a centred bitmap and a line of text near the
 * bottom edge. Back presses do nothing on this screen.
 */
package com.jalmefen.tonyfive;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

public class SPLASH extends Activity {
			
			
			/**
			 * Being static, the view keeps no hidden reference to the enclosing activity; it
			 * reaches resources only through the Context passed to its constructor.
			 */
			public static class SPLASHView extends View {
					
					/**
					 * wid and hei hold the view's size in pixels and stay zero until onSizeChanged
					 * first runs.
					 */
					int hei, wid, dax, day;
					Bitmap b, d;
					int colorx = Color.argb(127, 0, 0, 255); 
					int color  = Color.argb(127, 40, 40, 40);
		
					Path circle    = new Path();
					Paint cPaint   = new Paint();
					Paint tPaint   = new Paint();
					Paint xPaint   = new Paint();
					Paint wPaint   = new Paint();
					Paint zPaint   = new Paint();
					Paint hPaint   = new Paint();
					Paint redPaint = new Paint();
					Paint yellowPaint = new Paint();
					Paint appcolor = new Paint();
					Paint boxPaint = new Paint();		
					Paint bPaint   = new Paint();
					Paint gPaint   = new Paint();
					Typeface tf2   = Typeface.create ("DEFAULT", Typeface.BOLD);
					Typeface tf    = Typeface.create ("DEFAULT", Typeface.NORMAL);

					/**
					 * These colours are read from resources during field initialisation, which
					 * works because the View constructor has already stored the context.
					 */
					int dacolor   = this.getResources().getColor (R.color.exitcolor);
					int dacolorq  = this.getResources().getColor (R.color.questioncolor);
					int yellow    = this.getResources().getColor (R.color.maxFG);
					int red       = this.getResources().getColor (R.color.maxBG);
					int white     = this.getResources().getColor (R.color.maWhite);
					int green     = this.getResources().getColor (R.color.SplashGreen);
					int black     = this.getResources().getColor (R.color.maBlack);
					int blue      = this.getResources().getColor (R.color.maBlue);

			        int dx        = 2, dy = 2, dh = 20;
		
					int scaledSizex = this.getResources().getDimensionPixelSize(R.dimen.myFontSize);
					int boxPaintSize  = this.getResources().getDimensionPixelSize(R.dimen.boxPaintSize);
 
					Rect fq = new Rect();

					/**
					 * At construction hei is still 0, so his starts as 14 and bonus as 0; onDraw
					 * recomputes both from the real height.
					 */
					int his = (hei/40) + 14, bonus = hei/60;

					String myClick = "";
					int daTest     = 1;
					int daSelect   = 1;
					int ERROR      = 0;
						
					public SPLASHView (Context context) {
						super (context);    
				       
				    }
					
			
    	          	/**
    	          	 * Saves the new size so that onDraw can lay out against the current
    	          	 * dimensions.
    	          	 */
    	          	@Override
					protected void onSizeChanged (int w, int h, int oldw, int oldh) {
						
						wid = w;
						hei = h;
						
  
   	            	  super.onSizeChanged(w, h, oldw, oldh);
		            }
			
			
	                @Override 
			        protected void onDraw (Canvas canvas) {
			    
        						
            		
					           wPaint.setTextSize (scaledSizex);
					           wPaint.setColor (white);
					           wPaint.setTypeface (tf);
					           // Measures the bounds of "A" into fq, so that fq.height() gives a
					           // text height for spacing.
					           wPaint.getTextBounds("A", 0, 1, fq);
					          
					           hPaint.setTextSize (scaledSizex);
					           hPaint.setColor (white);
					           hPaint.setTypeface (tf2);
					           hPaint.setTextAlign(Align.RIGHT);
					           hPaint.setStyle (Style.STROKE);
					          
					           // For example, a text height of 30 px with hei 1200 gives his = 30
					           // + 30 = 60.
					           his = fq.height() + (hei/40);
					           bonus = hei/60;

		                		
					           
		                	   // The black rectangle drawn below covers this translucent grey fill
		                	   // completely.
		                	   canvas.drawColor (color);
		                	   
							   zPaint.setColor (dacolorq);

						       tPaint.setColor (blue);
					           tPaint.setTextSize (14);
					           tPaint.setTypeface (tf);
					           tPaint.setStyle (Style.FILL);
					           
					           appcolor.setColor (dacolor);

					           boxPaint.setTextSize (boxPaintSize);
					           boxPaint.setColor (white);
					           boxPaint.setTypeface (tf);
    
					           cPaint.setColor (white);
					           cPaint.setTextAlign(Align.CENTER);
					           cPaint.setTextSize (scaledSizex);
					           cPaint.setTypeface (tf);

					           xPaint.setStyle (Style.FILL);
					           xPaint.setColor (color); 
					           
 						       yellowPaint.setColor (yellow);
					           yellowPaint.setTextAlign(Align.CENTER);
					           yellowPaint.setTextSize (scaledSizex);
					           yellowPaint.setTypeface (tf);
	

						       redPaint.setColor (red); 
					           
					        
					           bPaint.setColor (black); 
					           bPaint.setTextSize (scaledSizex);
					           bPaint.setTypeface (tf);
					           
        
   					           gPaint.setColor (green);
					           gPaint.setStyle (Style.FILL);

					           // Both bitmaps are decoded again on every call to onDraw.
					           b = BitmapFactory.decodeResource(getResources(), R.drawable.green);
					   		   d = BitmapFactory.decodeResource(getResources(), R.drawable.teni);

        							
		      					
					           // bPaint uses the default fill style, so this paints the whole view
					           // black.
					           canvas.drawRect(0, 0, wid, hei, bPaint);

					           canvas.drawRect(0, 0, wid, hei/2, gPaint);

					           // cPaint is centre-aligned, so the text is centred on wid/2; with
					           // his = 60 and hei = 1200 its baseline sits at 1170.
					           canvas.drawText("facebook.com/exampleapps", wid/2, (hei - his/2), cPaint);
					           // Centres the bitmap; for wid 720 and a bitmap 200 px wide, the
					           // left edge is 360 - 100 = 260.
					           canvas.drawBitmap(b, (wid/2 - b.getWidth()/2), (hei/2 - b.getHeight()/2), cPaint);

                } 
    

	   }

		
			            /**
			             * These lifecycle overrides only hand off to Activity.
			             */
			            @Override
						protected void onPause()
					        {
					            super.onPause();
					        }
						
			            @Override
						protected void onStop()
					        {
					            super.onStop();
					        }
						
			            @Override
						protected void onDestroy()
					        {
								
								super.onDestroy();
					        }
						
				  		// Back is ignored on the splash screen
				  		@Override
						public void onBackPressed()
						{
							
								  
						}

				
						
		        @Override
	            public void onCreate (Bundle savedInstanceState) {

			       super.onCreate (savedInstanceState);
    
						        	// The window feature has to be requested before
						        	// setContentView, or Android throws.
						        	requestWindowFeature (Window.FEATURE_NO_TITLE);
						        	// The activity is the view's context, and the view fills the
						        	// whole content area.
						        	setContentView (new SPLASHView (this));
		  		}
    
}
