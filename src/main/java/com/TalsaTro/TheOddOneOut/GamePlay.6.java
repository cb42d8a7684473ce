package com.TalsaTro.TheOddOneOut;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.ArrayList;

/**
 * Activity that handles every game button itself; setButton registers it as the click listener on
 * each screen's buttons.
 */
public class GamePlay extends Activity implements View.OnClickListener {

	ArrayList<Character> TabStaterep;
	ArrayList<Character> TabStateClav;

	/**
	 * Shows the tutorial bubble and hides both clav rows and the Gloveclav bar while it is up.
	 */
	private void manageInfobulle() {
		LinearLayout clav1 = (LinearLayout) findViewById(R.id.clav1);
		LinearLayout clav2 = (LinearLayout) findViewById(R.id.clav2);
		LinearLayout semethod = (LinearLayout) findViewById(R.id.Gloveclav);

			// The bubble is inflated only when checkLayout reports it absent. This must come
			// first, because the lookups below would otherwise find no Bubulle, doit, Hand or
			// infobulleinside0 views.
			if (checkLayout(R.id.Infobulle) != true) {
				LayoutInflater(0, true);
			}
			RelativeLayout infobulle = (RelativeLayout) findViewById(R.id.Infobulle);
			TextView bubulle = (TextView) findViewById(R.id.Bubulle);
			LinearLayout doit = (LinearLayout) findViewById(R.id.doit);
			FrameLayout hand = (FrameLayout) findViewById(R.id.Hand);
			LinearLayout main = (LinearLayout) findViewById(R.id.infobulleinside0);
				bubulle.setText(getResources().getString(R.string.TutoBonus0));
				doit.setVisibility(View.GONE);
				hand.setVisibility(View.VISIBLE);
				main.setGravity(Gravity.BOTTOM);

			infobulle.setVisibility(View.VISIBLE);

			// INVISIBLE keeps the space of clav1 and clav2 in the layout, while GONE on Gloveclav
			// also frees its space.
			clav1.setVisibility(View.INVISIBLE);
			clav2.setVisibility(View.INVISIBLE);
			semethod.setVisibility(View.GONE);
	}

	/**
	 * Calls LayoutInflater(0, false) only while the bubble is present, so calling this again is
	 * harmless.
	 */
	private void DisableInfobull() {
		if (checkLayout(R.id.Infobulle) == true) {
			LayoutInflater(0, false);
		}
	}

	/**
	 * The id picks a group of views. Cases 0, 11, 12, 17, 20, 21 and 23 set clickability to yes,
	 * so yes must not be null there, or unboxing it throws. The other cases attach this activity
	 * as listener and ignore yes. Ids 10, 13 and values above 23 do nothing.
	 */
	public void setButton(int id, Boolean yes) {
		try {
			switch (id) {
			// Cases 0 and 1 act only while globalscene is present. Case 0 flips clickability and
			// case 1 attaches listeners to the same views.
			case 0:
				if (checkLayout(R.id.globalscene)) {
					final int[] images = { R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.bsimg0, R.id.bsimg1, R.id.Zoomedimg };
					final int[] rep = { R.id.rep0, R.id.rep1, R.id.rep2, R.id.rep3, R.id.rep4, R.id.rep5,
							R.id.rep6, R.id.rep7, R.id.rep8, R.id.rep9 };
					final int[] lett = { R.id.lettre1, R.id.lettre2, R.id.lettre3, R.id.lettre4, R.id.lettre5,
							R.id.lettre6, R.id.lettre7, R.id.lettre8, R.id.lettre9, R.id.lettre10, R.id.lettre11 };
					for (int i = 0; i < images.length; i++) {
						ImageButton currentButtonii = (ImageButton) findViewById(images[i]);
						currentButtonii.setClickable(yes);
					}
					for (int i = 0; i < rep.length; i++) {
						ImageButton currentButtonii = (ImageButton) findViewById(rep[i]);
						currentButtonii.setClickable(yes);
					}
					for (int i = 0; i < lett.length; i++) {
						ImageButton currentButtonii = (ImageButton) findViewById(lett[i]);
						currentButtonii.setClickable(yes);
					}
					final int button[] = { R.id.btnindlvlchoice, R.id.bonus0, R.id.plus };
					for (int i = 0; i < button.length; i++) {
						Button currentButtonii = (Button) findViewById(button[i]);
						currentButtonii.setClickable(yes);
					}
					// lettre0 is handled here on its own, since lett in this case starts at
					// lettre1. Case 1 puts lettre0 inside lett.
					final int zbutton[] = { R.id.lettre0 };
					for (int i = 0; i < zbutton.length; i++) {
						ImageButton currentButtonii = (ImageButton) findViewById(zbutton[i]);
						currentButtonii.setClickable(yes);
					}
				}
				break;
			case 1:
				if (checkLayout(R.id.globalscene)) {
					final int[] images = { R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.bsimg0, R.id.bsimg1, R.id.Zoomedimg };
					final int[] rep = { R.id.rep0, R.id.rep1, R.id.rep2, R.id.rep3, R.id.rep4, R.id.rep5,
							R.id.rep6, R.id.rep7, R.id.rep8, R.id.rep9 };
					final int[] lett = { R.id.lettre0, R.id.lettre1, R.id.lettre2, R.id.lettre3, R.id.lettre4,
							R.id.lettre5, R.id.lettre6, R.id.lettre7, R.id.lettre8, R.id.lettre9, R.id.lettre10,
							R.id.lettre11 };
					for (int i = 0; i < images.length; i++) {
						ImageButton currentButtonii = (ImageButton) findViewById(images[i]);
						// In Android, setOnClickListener also makes a non-clickable view
						// clickable. Calling a listener case therefore undoes an earlier
						// setClickable(false).
						currentButtonii.setOnClickListener(GamePlay.this);
					}
					for (int i = 0; i < rep.length; i++) {
						ImageButton currentButtonii = (ImageButton) findViewById(rep[i]);
						currentButtonii.setOnClickListener(GamePlay.this);
					}
					for (int i = 0; i < lett.length; i++) {
						ImageButton currentButtonii = (ImageButton) findViewById(lett[i]);
						currentButtonii.setOnClickListener(GamePlay.this);
					}
					final int button[] = { R.id.btnindlvlchoice, R.id.bonus0, R.id.plus };
					for (int i = 0; i < button.length; i++) {
						Button currentButtonii = (Button) findViewById(button[i]);
						currentButtonii.setOnClickListener(GamePlay.this);
					}
				}
				break;
			case 2:
				final int win[] = { R.id.lvlup, R.id.share_btn, R.id.gonoteme, R.id.nothx, R.id.Winbtnpreums,
						R.id.NoteBonus };
				for (int i = 0; i < win.length; i++) {
					Button winii = (Button) findViewById(win[i]);
					winii.setOnClickListener(GamePlay.this);
				}
				break;
			case 3:
				final int gmover[] = { R.id.oui, R.id.non, R.id.freevids, R.id.BonusNoteMe, R.id.ShopBtn };
				for (int i = 0; i < gmover.length; i++) {
					Button gmoverii = (Button) findViewById(gmover[i]);
					gmoverii.setOnClickListener(GamePlay.this);
				}
				break;
			case 4:
				final int Magasin[] = { R.id.buttonj5, R.id.buttonj25, R.id.buttonj50, R.id.buttonj100,
						R.id.btnpreums, R.id.backmag, R.id.Freesku };
				for (int i = 0; i < Magasin.length; i++) {
					Button Magasinii = (Button) findViewById(Magasin[i]);
					Magasinii.setOnClickListener(GamePlay.this);
				}
				break;
			case 5:
				final int bns[] = { R.id.btnbns0, R.id.btnbns1, R.id.btnbns2, R.id.freeback };
				for (int i = 0; i < bns.length; i++) {
					Button bnsii = (Button) findViewById(bns[i]);
					bnsii.setOnClickListener(GamePlay.this);
				}
				break;
			case 6:
				ImageButton zimg = (ImageButton) findViewById(R.id.zimg);
				zimg.setOnClickListener(GamePlay.this);
				break;
			case 7:
				final int nuggetbuy[] = { R.id.Buy01, R.id.Buy02, R.id.Buy03, R.id.Buy04, R.id.backAchat };
				for (int i = 0; i < nuggetbuy.length; i++) {
					Button nuggetbuyii = (Button) findViewById(nuggetbuy[i]);
					nuggetbuyii.setOnClickListener(GamePlay.this);
				}
				break;
			case 8:
				final int NotYetStars[] = { R.id.goBuytockens, R.id.gofreetockens, R.id.BackNan, R.id.NoStarsShopBtn,
						R.id.TwoStarsButton };
				for (int i = 0; i < NotYetStars.length; i++) {
					Button NotYetStarsii = (Button) findViewById(NotYetStars[i]);
					NotYetStarsii.setOnClickListener(GamePlay.this);
				}
				final int stars[] = { R.id.star0, R.id.star1, R.id.star2, R.id.star3, R.id.star4 };
				for (int i = 0; i < stars.length; i++) {
					ImageButton starsii = (ImageButton) findViewById(stars[i]);
					starsii.setOnClickListener(GamePlay.this);
				}
				break;
			case 9:
				final int OldFroyo[] = { R.id.buttonbacktogame, R.id.buttonoption };
				for (int i = 0; i < OldFroyo.length; i++) {
					Button OldFroyoii = (Button) findViewById(OldFroyo[i]);
					OldFroyoii.setOnClickListener(GamePlay.this);
				}
				break;
			// These are the first five buttons of the group in case 4. backmag and Freesku keep
			// their clickability.
			case 11:
				final int Freezmeobuttons[] = { R.id.buttonj5, R.id.buttonj25, R.id.buttonj50, R.id.buttonj100, R.id.btnpreums };
				for (int i = 0; i < Freezmeobuttons.length; i++) {
					Button Freezmeobuttonsii = (Button) findViewById(Freezmeobuttons[i]);
					Freezmeobuttonsii.setClickable(yes);
				}
				break;
			case 12:
				if (checkLayout(R.id.win_layout)) {
					final int levelup[] = { R.id.Winbtnpreums };
					for (int i = 0; i < levelup.length; i++) {
						Button levelupii = (Button) findViewById(levelup[i]);
						levelupii.setClickable(yes);
					}
				}
				break;
			case 14:
				final int zimages[] = { R.id.img1, R.id.img2, R.id.img3, R.id.img4 };
				for (int i = 0; i < zimages.length; i++) {
					ImageButton currentButtonii = (ImageButton) findViewById(zimages[i]);
					currentButtonii.setOnClickListener(GamePlay.this);
				}
				break;
			case 15:
				final int buttons[] = { R.id.play, R.id.btneasy, R.id.btnmedium, R.id.btnhard, R.id.btnspe, R.id.bk3 };
				for (int i = 0; i < buttons.length; i++) {
					Button currentButtonii = (Button) findViewById(buttons[i]);
					currentButtonii.setOnClickListener(GamePlay.this);
				}
				final int Ibuttons[] = { R.id.ioptions, R.id.icreditZ, R.id.QuitButton, R.id.BtnPicsnShadows, R.id.BtnNinja, R.id.BtnZoom, R.id.BtnTouch };
				for (int i = 0; i < Ibuttons.length; i++) {
					ImageButton currentButtonii = (ImageButton) findViewById(Ibuttons[i]);
					currentButtonii.setOnClickListener(GamePlay.this);
				}
				break;
			case 16:
				final int jocked[] = { R.id.tic00, R.id.tic10, R.id.tic20 };
				for (int i = 0; i < jocked.length; i++) {
					ImageButton jockedii = (ImageButton) findViewById(jocked[i]);
					jockedii.setOnClickListener(GamePlay.this);
				}
				Button bckbtn = (Button) findViewById(R.id.optionback);
				bckbtn.setOnClickListener(GamePlay.this);
				break;
			case 17:
				if (checkLayout(R.id.MenuMain)) {
					final int menus[] = { R.id.play, R.id.btneasy, R.id.btnmedium, R.id.btnhard, R.id.btnspe, R.id.bk3 };
					for (int i = 0; i < menus.length; i++) {
						Button menusii = (Button) findViewById(menus[i]);
						menusii.setClickable(yes);
					}
					final int Imenus[] = { R.id.ioptions, R.id.icreditZ, R.id.QuitButton, R.id.BtnPicsnShadows, R.id.BtnNinja, R.id.BtnZoom, R.id.BtnTouch };
					for (int i = 0; i < Imenus.length; i++) {
						ImageButton imenusii = (ImageButton) findViewById(Imenus[i]);
						imenusii.setClickable(yes);
					}
				}
				break;
			case 18:
				Button credbk = (Button) findViewById(R.id.credzbkbtn);
				credbk.setOnClickListener(GamePlay.this);
				break;
			case 19:
				final int simn[] = { R.id.dlbtn, R.id.share_btn, R.id.gonoteme, R.id.nothx };
				for (int i = 0; i < simn.length; i++) {
					Button simnii = (Button) findViewById(simn[i]);
					simnii.setOnClickListener(GamePlay.this);
				}
				break;
			// This is the same id list as case 2. Case 2 attaches listeners and this case only
			// changes clickability.
			case 20:
				final int dlsimn[] = { R.id.lvlup, R.id.share_btn, R.id.gonoteme, R.id.nothx, R.id.Winbtnpreums,
						R.id.NoteBonus };
				for (int i = 0; i < dlsimn.length; i++) {
					Button dlsimnii = (Button) findViewById(dlsimn[i]);
					dlsimnii.setClickable(yes);
				}
				break;
			case 21:
				Button BonusBtn = (Button) findViewById(R.id.bonus0);
				BonusBtn.setClickable(yes);
				break;
			case 22:
				Button Bonusend = (Button) findViewById(R.id.GetYourBonusBtn);
				Bonusend.setOnClickListener(GamePlay.this);
				break;
			case 23:
				Button Bonusendbtn = (Button) findViewById(R.id.GetYourBonusBtn);
				Bonusendbtn.setClickable(yes);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			// a missing or differently typed view leaves the remaining buttons of the group untouched
		}
	}

	/**
	 * Empties both state lists together. Both must already exist, since clear() is called on each
	 * without a null check.
	 */
	private void ClearAll() {
		TabStaterep.clear();
		TabStateClav.clear();
	}

}
