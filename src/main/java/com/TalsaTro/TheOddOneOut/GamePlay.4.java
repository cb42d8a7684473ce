package com.TalsaTro.TheOddOneOut;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Notification;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;

public class GamePlay extends Activity
 implements View.OnClickListener {
	boolean AutoLevel=false;
	boolean NoCon=false;
	String CurrentWord;
	String CurrentLang;
	
	int Indice;


	boolean fromgameplay;
	boolean bonusreminder;
	int CurrentTitlemenu;
	boolean Onstart;
	int whatisDiplay;
	Toast toast; 




	/**Data**/
	int LVLenCours;
	//speciallevel
	int Speciallevel;
	
	/**TabStateClav**/
	ArrayList<Character> TabStateClav;
	/**TabStaterep**/
	ArrayList<Character> TabStaterep;
	
	//game state
	int State;
	
	//title
	Boolean OnTitle;

	//level resources
	String img0;
	String string;

	//Bonus
	//char
	Character Vide;
	Character Dolz;
	Character un;
	Character deux;
	Character trois;
	Character quatre;
	Character cinq;
	Character six;
	Character sept;
	Character huit;
	Character neuf;
	Character zero;
	Character f;
	Character i;
	Character s;
	//Data
	Map<Character,Integer> BonusButtonMap; 
	/**id**/
	int[] btnid;
	int[] repid;
	
	//Bonus
	boolean FromBonusNoteMe;
	
	//note me
	Boolean BonusNoteMe;
	boolean GiveBonusReminder;
	//ads
	private AdView mAdView;
	
	//check state keyboard
	private void CheckStateRepToWin()
	{
		//id
		int repid[]={R.id.rep0,R.id.rep1,R.id.rep2,R.id.rep3,R.id.rep4
					 ,R.id.rep5,R.id.rep6,R.id.rep7,R.id.rep8
					 ,R.id.rep9};
 	    //start
		boolean found2=compare(TabStaterep,CurrentWord,TabStaterep);
 	    // Win check. When compare() reports the slots match CurrentWord, the answer row blinks and
 	    // the next level follows. Otherwise a full but wrong row shakes and reports how many
 	    // letters are right.
 	    if(found2==true)
 	    {
 	    	// Value 5 makes a back press only show an info toast, so the player cannot leave while
 	    	// the win animation runs.
 	    	whatisDiplay=5;//control dans le onback
 	    	setButton(0, false);
 	    	 Animation anim1 = AnimationUtils.loadAnimation( getApplicationContext(), R.anim.blink );

 	    	// The local repid array has ten entries, so this loop needs CurrentWord to be at most
 	    	// ten letters.
 	    	for(int i=0; i < CurrentWord.length(); i++)
 	    	{
 	    		((ImageButton) findViewById(repid[i])).startAnimation( anim1 );
 	    	}

 	    	 // The listener is attached to the one Animation object that every slot shares.
 	    	 anim1.setAnimationListener( new Animation.AnimationListener() {
	    	           @Override
					public void onAnimationStart( Animation animation ) {
	    	        	// The solution image is flipped in only when State is 4 and this is not
	    	        	// special level 1.
	    	        	if(State==4&&Speciallevel!=1){//img affichage du coup
	    	        	final View view = findViewById(R.id.btnimg1);
	                	ObjectAnimator anim = ObjectAnimator.ofFloat(view, "rotationY", 0.0f, 360f);
	                	anim.setDuration(150);
	                	anim.setInterpolator(new AccelerateDecelerateInterpolator());
	                	anim.start();
	                	anim.addListener(new Animator.AnimatorListener() {
	                		@Override
	                		public void onAnimationStart(Animator animation) {

	                		}
	                		@Override
	                		public void onAnimationRepeat(Animator animation) {

	                		}
	                		@Override
	                		public void onAnimationCancel(Animator animation) {

	                		}
	                		@Override
	                		public void onAnimationEnd(Animator animation) {

	                			new Handler().post(new Runnable() {
	                				@Override
	                				public void run() {
	                					// img0 is the resource name and string is the resource
	                					// type. If that resource exists, its text names the
	                					// solution file under "levels/" plus the sol folder.
	                					if(CheckREssExist(img0,string)){
	                						String solString=getResources().getString(getResourceId(img0,
	                								string,getPackageName()));

	                						String format=getResources().getString(R.string.jpg);
	                						String dir="levels/";
	                						String dir2=getResources().getString(R.string.sol);
	                						dir=dir+dir2;

	                						String Path=dir+solString+format;
	                						
	                						LoadImage(0,Path,R.id.bsimg0);
	                					}
	                					else if(!CheckREssExist(img0,string)){

	                						// With no such resource, the fixed "sp00" image in the
	                						// same folder is used.
	                						String format=getResources().getString(R.string.jpg);
	                						String dir="levels/";
	                						String dir2=getResources().getString(R.string.sol);
	                						String dir3="sp00";
	                						dir=dir+dir2+dir3;

	                						String Path=dir+format;
	                					
	                					
	                						LoadImage(0,Path,R.id.bsimg0);
	                					}
	                			
	                				}});


	                		}
	                	});
	    	        	}
	    	           }
	    	           @Override
					public void onAnimationRepeat( Animation animation ) {
	    	               
	    	           }
	    	           @Override
					public void onAnimationEnd( Animation animation ) {
	    	        	   // Posting defers nextLevel() until this animation callback has
	    	        	   // returned.
	    	        	   new Handler().post(new Runnable() {
	    						@Override
	    						public void run() {
	    							nextLevel();
	    						}});  
	    	           }
 	               });

 	    }
 	    else if(found2==false)
 	    {
 	    	// The shake and hint run only when wordlength() reports true for the current row.
 	    	found2=wordlength(TabStaterep, CurrentWord);
 	    	if(found2==true)
 	    	{
 	 	    	Animation anim1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake );
 	 	    	//start vibrate
 	 	    	ShakeIt();
 	 	    	for(int i=0 ; i < CurrentWord.length(); i++)
 	    	    {
 	    	    	// Guards against indexing past the ten-entry local repid array.
 	    	    	if(i<10){
 	 	    		((ImageButton) findViewById(repid[i])).startAnimation( anim1 );
 	    	    	
 	    	    	}
 	    	    }
 	 	    	 anim1.setAnimationListener( new Animation.AnimationListener() {
 		    	           @Override
						public void onAnimationStart( Animation animation ) {
 		            int NbGoodGuess=GiveNumberOfGoodLetters(TabStaterep,CurrentWord);
 		    	         if(NbGoodGuess!=0){
 		    	           	String ExtraString=getResources().getString(
        							R.string.ExtraData);
 		    	           	// English uses NumberGoodLetters. Every other language uses the
 		    	           	// accented variant.
 		    	           	if(CurrentLang
        			    			.equals(getResources().getString(R.string.en)))
        			    	{
 		    	           	ExtraString=getResources()
        			    			.getString(R.string.NumberGoodLetters);
        			    	}
        			    	else if(!CurrentLang
            			    			.equals(getResources().getString(R.string.en)))
            			    {
            			    	ExtraString=getResources()
            			    			.getString(R.string.NumberGoodLettersPlusAccent);
            			    }
 		    	           	String s=String.format(ExtraString, NbGoodGuess);
                        int icon = 12;
		        			int duration=1;
		        			int CurrentlangState=6;
		    	           	// Icon 12 is the last entry of the icons table, duration 1 is long,
		    	           	// and type 6 shows s as given.
		    	           	info(icon,( duration),  CurrentlangState,0, s);
 		    	    		}


 		    	           }

 		    	           @Override
						public void onAnimationRepeat( Animation animation ) {

 		    	           }

 		    	           @Override
						public void onAnimationEnd( Animation animation ) {
    						}
 	    	               });

 	    	}
 	    }
 	
	}
	////////////////////////////////
	
	
	/*
	 * ****RESET REP CLAV****
	 */
	public void resetRepButton(int i) {
		// This uses the repid field, not the local array in CheckStateRepToWin, so the field must
		// be set before it is called.
		String drawableName=getResources().getString(R.string.Drawable_LetterEmpty);
		int relativeID=getResources().getIdentifier(drawableName, null, getPackageName());

		((ImageButton) findViewById(repid[i])).setImageDrawable(getResources().getDrawable(relativeID));

	}
	public void resetClavButton(int i) {
		((ImageButton) findViewById(btnid[i])).setVisibility(View.VISIBLE);
	}	
	public void repVisiButton(int i) {
		((ImageButton) findViewById(repid[i])).setVisibility(View.GONE);
	}
	public void clavVisiButton(int i) {
		((ImageButton) findViewById(btnid[i])).setVisibility(View.GONE);
	}	

	
	/*
	 * ****FIN RESET REP CLAV****
	 */
	/*
	 * ****LOAD IMAGES****
	 */	
	//type 0=ImageButton 1=ImageView
	private void LoadImage(int type, String path, int viewId)
	{
		// The stream is opened before AssetExist() is checked. An IOException leaves the view
		// unchanged and is ignored.
		try {
			InputStream stream = getAssets().open(path);
			Drawable drawable = Drawable.createFromStream(stream, null);
			if(AssetExist(path, getApplicationContext())){
				if(type==0){
					((ImageButton) findViewById(viewId)).setImageDrawable(drawable);
				}
				if(type==1){
					((ImageView) findViewById(viewId)).setImageDrawable(drawable);
				}
			}
			stream.close();
		} catch (IOException e) {
		}
	}
	
	/**
	 * getIdentifier() returns 0 for an unknown name. -1 is returned only when the lookup throws.
	 */
	private int getResourceId(String pVariableName, String pResourcename, String pPackageName)
	{
	    try {
	        return getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
	    } catch (Exception e) {
	        return -1;
	    }
	}

	/**
	 * This is true only for a non-zero identifier, and false when the lookup throws.
	 */
	private Boolean CheckREssExist(String pVariableName, String pResourcename)
	{
	    try {
	        return getApplicationContext().getResources().getIdentifier(pVariableName, pResourcename,
	        		getApplicationContext().getPackageName()) != 0;
	    } catch (Exception e) {
	        return false;
	    }

	}
	
	/**
	 * Custom info toasts.
	 * 
	 * @param i 		Information icon
	 * @param duration 	Length (0=short 1=long) 
	 * @param x 		Type of message (0=tokens, 1=shadow, 2=sherlock, 3=zoom, 6=custom text)
	 * @param n         Number of tokens shown for type 0
	 * @param s			Custom text
	 */
	public void info(int i, int duration, int x, int n,String s) {
		// No toast is built for an activity that is closing.
		if (isFinishing()){
			return;
		}
		
		String message=null;
		// i indexes this table, so it must be 0 to 12. Entries 6 and 7 share the same drawable.
		int[] icons = {
			     R.drawable.lum,
			     R.drawable.warn,
			     R.drawable.noback,
			     R.drawable.na,
			     R.drawable.lumshadow,
			     R.drawable.lumintrus,
			     R.drawable.lumzoom,
			     R.drawable.lumzoom,
			     R.drawable.freebonus,
			     R.drawable.tunzpay,
			     R.drawable.stopads,
			     R.drawable.consent,
			     R.drawable.nfo
			};
			// For x of -1 or any value without a case, message stays null and the toast has no
			// text.
			if(x!=-1){
				switch(x) {
				case 0:message=Integer.toString(Indice);
				String tmpET2=Integer.toString(n);
				message = String.format(getString(R.string.numberoftocken), tmpET2, message);
				break;
				case 1:message=getString(R.string.shadowlevel);break;
				case 2:message=getString(R.string.sherlock);break;
				case 3:message=getString(R.string.zoom);break;
				case 6:message=s;break;
				}
			}

		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.custom_toast,
		                               (ViewGroup) findViewById(R.id.custom_toast_layout_id));
		// Icon 2 gets a transparent background.
		if(i==2){
			layout.setBackgroundColor(getResources().getColor(android.R.color.transparent));

			}
		ImageView image = (ImageView) layout.findViewById(R.id.image);
		image.setImageResource(icons[i]);
		
		TextView text = (TextView) layout.findViewById(R.id.text);
		
		toast=new Toast(getApplicationContext());
		// A duration other than 0 or 1 leaves the Toast's own default gravity and length.
		if(duration==0){

			toast.setGravity(Gravity.CENTER_VERTICAL , 0, 0);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		else if(duration==1){
			toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
			toast.setDuration(Toast.LENGTH_LONG);
		}
		text.setTypeface(null, Typeface.BOLD);
		text.setGravity(Gravity.CENTER);
		text.setText(message);
		toast.setView(layout);
		toast.show();		
		
		
	}
	/**
	 * x true gives a free hint. Otherwise a hint needs Indice of at least GoodBonus(). Each call
	 * fills at most the first empty answer slot.
	 */
	public void bonus0(Boolean x) {
	if(x==true||Indice>=GoodBonus()){	
		 PrepareHelp();	 
	}
		// NoFree means a paid hint that cannot be afforded. The bonus UI is closed and nothing is
		// placed.
		boolean NoFree=(x==false&&Indice<GoodBonus());
	 // The Character fields are unboxed here, so all ten must be non-null or this throws
	 // NullPointerException.
	 char tabchiffre[]={zero,un,deux,trois,quatre,cinq,six,sept,huit,neuf};
	 if(NoFree){
	UpdateUI(9,null,0);//bonusgone
	UpdateUI(40,null,0);//helplayer
	setButton(8,null);
	 }else{
		 UpdateUI(21,null,0);
	
		 for(int i=0; i < TabStaterep.size(); i++)
			{
			 
			 // Vide marks an empty answer slot, and i is the first such slot.
			 if(TabStaterep.get(i).equals(Vide))
			 {  
				 //Lettre deplacable
				 char lettre=CurrentWord.charAt(i);
				//compter si la même lettre est déjà ok
				 int nb=0;
				 for(int j=0; j < TabStaterep.size(); j++)
				 {
			     if(TabStaterep.get(j).equals(lettre)&&
			    		 !TabStaterep.get(j)
			    		 .equals(CurrentWord.charAt(j))) 
			      {
					nb=nb+1;
			      }
				 }
				 // nb counts slots already holding the wanted letter in a wrong position. That
				 // letter is taken back from the first such slot rather than from the keyboard.
				 if(nb>0){
				 for(int j=0; j < TabStaterep.size(); j++)
				  {
					//premier déplacé
					if(TabStaterep.get(j).equals(lettre)&&!
							TabStaterep.get(j).equals
							(CurrentWord.charAt(j)))
		   			  {
						UpdateKeyboard(R.drawable.lettreempty, repid[j]);
						TabStaterep.set(j,Vide);
						for(int k=0; k < TabStateClav.size(); k++)
						 {
							if(TabStateClav
									.get(k)
									.equals(tabchiffre[i])){
								// Dolz marks a cell as used by a hint.
								TabStateClav.set(k,Dolz);
								break;
							}

						 }
	   			 		// The correct letter is locked into slot i with its bonus image.
	   			 		// BonusButtonMap must hold every letter of CurrentWord, or unboxing the
	   			 		// missing value throws.
	   			 		TabStaterep.set(i,Dolz);
	   			 		UpdateBonusKeyboard(BonusButtonMap.get(CurrentWord.charAt(i)), repid[i]);
	   			 		// Only a paid hint charges GoodBonus() points.
	   			 		if(!x){
	   			 		 bonusPlusMinus(false, 1, GoodBonus());//minus 1=checkindice
	   						UpdateUI(9,null,0);//bonusgone
	   			 		}
	   						setButton(0,true);//starinput
						CheckStateRepToWin();
						break;
					   }
				   	
				  }	
				 // Stops after the first empty slot, whichever branch ran.
				 break;	
				}
				else if(nb==0){
				//clav
					for(int j=0; j < TabStateClav.size(); j++)
				 {
						if(TabStateClav
								.get(j)
								.equals(lettre))
						{
							// With no misplaced copy, the first keyboard key holding the letter is
							// used up and shown empty.
							TabStateClav.set(j,Dolz);
								UpdateKeyboard(R.drawable.clavempty, btnid[j]);
	                    break;
						}
					 }
	   			 		 TabStaterep.set(i,Dolz);
	   			 		UpdateBonusKeyboard(BonusButtonMap.get(CurrentWord.charAt(i)), repid[i]);
	   			 		if(!x){
	   			 		 bonusPlusMinus(false, 1, GoodBonus());//minus 1=checkindice
	   						UpdateUI(9,null,0);//bonusgone
	   			 		}
	   						setButton(0,true);//starinput
						CheckStateRepToWin();
						break;
	   			  
				}	
			 }
			  
			}
		
	}
	}
	private void UpdateBonusKeyboard(int i,int v) {
		 Animation anim1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink );
		 ImageButton btn=  ((ImageButton) findViewById(v));
		 btn.setImageDrawable(getResources().getDrawable(i));
		 btn.startAnimation( anim1 );
	}
	/**
	 * If wordlength() reports true, the first answer slot not locked by a hint is handed to
	 * pressedrep(), which frees room for the hint. Dolz slots are never removed.
	 */
	private void PrepareHelp() {
			boolean found=wordlength(TabStaterep, CurrentWord);
			if(found==true)
			{
				for(int i=0; i < CurrentWord.length(); i++)
			   {
			   if(!(TabStaterep.get(i).equals(Dolz)))
			     {
					pressedrep(i);
					break;
	            }
			   }
			}
			
	}
	/**
	 * i selects the operation: 0 adds Bon, capped by isUpto999, with a toast; 1 subtracts Bon. y
	 * picks the toast icon, freebonus when false and tunzpay when true.
	 */
	private void bonusPlusMinus(boolean y,int i,int Bon) {
		if(i==0)
		{
			Indice=Indice+Bon;
			isUpto999(Bon);
		if(Bon>0){
			if(y==false){
				info(8,(1),0,Bon,
				getResources().getString(
						R.string.ExtraData));
			}else if(y==true){
				info(9,(1),0,Bon,
				getResources().getString(
						R.string.ExtraData));
			}
		}
		}
		else if(i==1)
		{
			Indice=Indice-Bon;
			// Indice never goes below 0.
			if(Indice<0){
				Indice=0;
				refraicheBonus(-Bon);
			}
			refraicheBonus(-Bon);
		}
	}
	/**
	 * Animates the counter from Indice minus difP up or down to Indice over 500 ms. For example,
	 * Indice 10 with difP -1 counts from 11 to 10.
	 */
	private void refraicheBonus(int difP){
		int start = Indice;
		final int CurrentLevelNumber=LVLenCours+1;
		ValueAnimator valueAnimator = new ValueAnimator(); 
		// The shown level number is LVLenCours plus one, so level index 0 shows 1.
		valueAnimator.setObjectValues(start-difP,start);
	    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

	        @Override
	        public void onAnimationUpdate(ValueAnimator animation) {
	        	// The label is written only while checkLayout() reports the global scene.
	        	if(checkLayout(R.id.globalscene)){
	        	((TextView)findViewById(R.id.btnind)).setText
	        	(animation.getAnimatedValue()+"     "+
	        	getResources().getString(R.string.levelNumber)+" "+CurrentLevelNumber);
	        	}
	        }
	    });
	    // Rounding keeps the displayed counter whole. Halfway from 11 to 10 gives round(10.5) =
	    // 11.
	    valueAnimator.setEvaluator(new TypeEvaluator<Integer>() {
	        @Override
	        public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
	            return Math.round(startValue + (endValue - startValue) * fraction);
	        }
	    });
	    valueAnimator.setDuration(500);
	    valueAnimator.start();

	}
	
	public void isUpto999(int l)
	{
		
		// Indice is capped at ReturnCFG.nbindiceMax before the counter animates.
		if(Indice>ReturnCFG.nbindiceMax){
			Indice=ReturnCFG.nbindiceMax;
			refraicheBonus(l);
			}
		
		else
		{
			refraicheBonus(l);
		}
	}
	public void nextLevel()
	{
		UpdateUI(9000,null,0);
		setButton(0,false);
		setButton(22,false);
		// Without AutoLevel the level is not advanced here, and input stays disabled.
		if(AutoLevel){
			
			LevelUp(true);
			UpdateUI(9001,null,0);
			UpdateUI(70,null,0);
			setButton(2,false);
			setButton(0,false);
		}
		
	}

		 @Override
			public void onBackPressed() {//Depend de la page

				 // NoCon takes precedence over every other back action.
				 if(NoCon==true){
	          		info(2,1,6,0,getResources().getString(R.string.ExtraData));
	          		return;

			    }
				 // OnTitle is a Boolean, so it must be set before a back press or unboxing throws.
				 if(OnTitle==true){
					 switch(CurrentTitlemenu)
					 {
					 case 0:info(2,1,6,0,getResources().getString(R.string.ExtraData));
					 break;
					 case 1:UpdateUI(2001,null,0);break;
					 case 2:
						 UpdateUI(3001,null,0);
						 setButton(17,true);
						 break;
					 case 3:
						 UpdateUI(4001,null,0);
						 setButton(17,true);
						 break;
					 }
				 }
			else if(OnTitle==false){
				
				switch(whatisDiplay)
			{
			case 0:
					UpdateUI(600,null,0);
					break;

				case 1:
						UpdateUI(6,null,0);
						if(fromgameplay==true){
 			        		fromgameplay=false;
 			        		UpdateUI(5,null,0);
 			        		UpdateUI(6,null,0);
 			        	}
 			        	else if(fromgameplay==false){
 			        		 UpdateUI(601,null,0);
 			        		 setButton(0,true);
 			        	}

 			        		// Input is re-enabled on both paths of case 1.
 			        		setButton(0,true);
 			        	
 			        	break;

					case 2:
					       UpdateUI(11,null,0);
 			        		setButton(0,true);
					break;
					case 3:
					       UpdateUI(41,null,0);
 			        		setButton(0,true);
					       break;
					       
					case 4:
					       UpdateUI(51,null,0);
 			        		setButton(0,true);
					       break;
					       
					case 5:
						 info(2,(1),6,0,getResources().getString(
								 R.string.ExtraData));
 			        	break;
					case 6:
						 UpdateUI(101,null,0);
 			        		setButton(0,true);	
 			        	break; 
					case 7:
						UpdateUI(201,null,0);
						setButton(0,true);
 			        	break;
					case 8:
						       UpdateUI(601,null,0);
							setButton(0,true);
						break;
						
				case 9:
				
					setButton(0,true);	
					UpdateUI(9,null,0);
					break;
					
				// Value 11 is set by ZoomImg, so back closes the zoom view.
				case 11:
					DeZoom();
					break;
					}
					
         }
		 }
		
	@Override
	public void onDestroy() {
	    super.onDestroy();

	}
			
			@Override
			protected void onPause() {
				Onstart=false;
      // An exception anywhere in this block skips the remaining steps, but super.onPause() still
      // runs, which Android requires.
      try{
				//save
				new SaveGame(this).execute();
				//reminder
				boolean y=CheckLevelDoneForReminder();
				if(y==true){
				reminder();
				}
				if (mAdView != null) {
					mAdView.pause();
				}

      }
      catch(Exception e)
      {
      
      }
      super.onPause();
			
}

			@Override
			protected void onStop() {
				super.onStop();
				
			}
			
			@Override
			protected void onResume() {
    try{
				
	       //recheck note me
	     if(FromBonusNoteMe==true){
	    	// The flag is cleared first so the rating bonus is given once per return.
	    	FromBonusNoteMe=false;
	    	GiveBonusRate();
	     }
	     if (mAdView != null) {
				mAdView.resume();
			}
	     Notification UnN=getNotification(getResources().getString(R.string.ExtraData),
	  			getResources().getString(R.string.ExtraData));
	  	
	  	cancelAllAlarm(UnN );

	  	if(Onstart==true){

	  		titleRecupSav();

	  	}
	  	if(OnTitle==true){
		switch(CurrentTitlemenu)
		 {
		 case 0:UpdateUI(1000,null,0);
		 setButton(15,null);
		 
		 break;
		 case 1:
			 UpdateUI(2000,null,0);break;
		 case 2:
			 UpdateUI(1000,null,0);
			 UpdateUI(3000,null,0);
			 
			 setButton(16,null);
			 setButton(17,false);
			 break;
		 case 3:
			 UpdateUI(1000,null,0);
			 UpdateUI(4000,null,0);
			 setButton(18,null);
			 setButton(17,false);
			 break;
		 }
		}
	  	else if(OnTitle==false){
	  		 	ReminderCheck();
	     if(bonusreminder){
	    	 Loading();
	    	 bonusreminder=false;
	    	 GiveBonusReminder=true;

	     }	
		      
		      if(BonusNoteMe==true)
               {
            	   BonusNoteMe=false;
            	   setButton(2,false);
               }
	       }
	  	}catch(Exception e)
	      {
	      
	      }
						
			// super.onResume() runs even if the block above threw.
			super.onResume();
			
			    }
			/**
			 * Dezoom
			 **/
			private void DeZoom(){
				LinearLayout L=(LinearLayout) findViewById(R.id.zoom);
				L.setVisibility(View.GONE);
				setButton(0,true);
				// Resets the back-press state that ZoomImg set to 11.
				whatisDiplay=0;	
			}
			/**
			 * Input is disabled during a 250 ms flip of objId. The zoom layer then shows image
			 * number i from a comma-separated resource list, or easyFailImage when that resource
			 * is missing.
			 */
			private void ZoomImg(int objId, final int i) {
				
				setButton(0,false);
			    final View view = findViewById(objId);
		    	ObjectAnimator anim = ObjectAnimator.ofFloat(view, "rotationY", 0.0f, 360f);
		    	anim.setDuration(250);
		    	anim.setInterpolator(new AccelerateDecelerateInterpolator());
		    	anim.start();
		    	anim.addListener(new Animator.AnimatorListener() {
		    		@Override
		    		public void onAnimationStart(Animator animation) {

		    		}
		    		@Override
		    		public void onAnimationRepeat(Animator animation) {

		    		}
		    		@Override
		    		public void onAnimationCancel(Animator animation) {

		    		}
		    		@Override
		    		public void onAnimationEnd(Animator animation) {
		    		
		    			new Handler().post(new Runnable() {
		    				@Override
		    				public void run() {
		    	    		setButton(6,null);
		    	    		LinearLayout L=(LinearLayout) findViewById(R.id.zoom);
		    	    		L.setVisibility(View.VISIBLE);
		    	    		
		    	    		String extraIMgs=getResources().getString(R.string.easyFailImage);
		    	    		if(State==4){
		    	    		if(CheckREssExist(img0,string)){	
		    	    			 extraIMgs=getResources().getString(getResourceId(img0,
													string,getPackageName()));
		    	    		}
		    	    		}
		    	    		else if(State!=4){
			    	    		if(CheckREssExist(img0,string)){
			    	    			 extraIMgs=getResources().getString(getResourceId(img0,
														string,getPackageName()));
			    	    		}
			    	    		}
		    	    			 // i must be below the number of comma-separated names, or
		    	    			 // indexing throws.
		    	    			 String[] ExtraIMgList = extraIMgs.split(",");
		    	    			
			    	    			String Path=getResources().getString(R.string.Levels);
				    				Path+=ExtraIMgList[i]+getResources().getString(R.string.jpg);
				    				LoadImage(1,Path,R.id.zimg);
		    	    			 whatisDiplay=11;

		    				}});

			    	}
	    		});
		    	
			}
}
