/*
 * Shows the about screen: it loads a layout, gives one text view a font from the app's assets, and
 * fills it with HTML whose anchor tags become tappable links drawn in a highlight colour.
 */
package com.velbenor.startupdeck.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.velbenor.startupdeck.R;

public class AboutStartupDeck extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.about_startupdeck);

			// Typeface
			TextView abouttxt = findViewById(R.id.abt);
			// Throws if the asset cannot be loaded; the empty catch below then leaves whatever
			// text the layout already supplied.
			Typeface face = Typeface.createFromAsset(getAssets(), "font.ttf");
			abouttxt.setTypeface(face);
			
			String text = "This app is Official Port of <a href='http://itunes.apple.com/us/app/startup-deck/id477771565?mt=8'>Startup Deck iphone app</a> by <br/> <br/>"
							+" <a href='http://original-author.example'>Alex Sample</a> <br/> <br/>"
							+"<br/> App is ported and new features added by <a href='http://porting-author.example/'>Jordan Example</a>";
			abouttxt.setText(Html.fromHtml(text));
			// Without LinkMovementMethod, the anchors produced by Html.fromHtml are styled as
			// links but do nothing when tapped.
			abouttxt.setMovementMethod(LinkMovementMethod.getInstance());
			abouttxt.setLinkTextColor(Color.parseColor("#fcff01"));
			
		}catch(Exception e){

		}
	}
	@Override
	protected void onStart() {
		try{
			super.onStart();
		}catch(Exception e){

		}
	}
	@Override
	protected void onStop() {
		try{
			super.onStop();
		}catch(Exception e){

		}
	}
}
