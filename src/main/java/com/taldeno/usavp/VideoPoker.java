/*
 * Holds the shared state of a five-card draw poker game and the bitmaps it draws with. It scales
 * an 800 by 420 base layout to the screen, loads and resizes every image, shuffles a 52-card deck
 * into spil and deals five cards from it into karp. validate scores the five cards in karp,
 * preValidate calls heldit on the cards it judges worth keeping, and maxBet and addBet step the
 * bet against cache and maxbet. sirina and visina must be set before loadimages, and loadimages
 * must run before validate, preValidate or reset, because those read karp and tasteri, which it
 * fills.
 */
package com.taldeno.usavp;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.util.Log;

import java.util.Arrays;
import java.util.Random;
import java.util.Vector;

public class VideoPoker extends Application 
{
	
    /**
     * Created on the first getInstance call and returned unchanged by every later call.
     */
    private static VideoPoker instance = null;
    public static final int framerate = 66;
    /**
     * Base layout height and width. loadimages divides the screen size by these to get svisina and
     * ssirina, and sizes such as bgsirina*scale are given in this 800 by 420 space.
     */
    public static final int bgvisina = 420;
    public static final int bgsirina = 800;
	public Bitmap cachemaska;
    public Bitmap pozadina;
    public boolean amazon=false;
    public Bitmap pozval;
    public Bitmap back;
    public Bitmap held;
    public Bitmap picked;
    public Bitmap gover;
    public Bitmap info;
    public Bitmap [][] tasterslika=new Bitmap[3][4];
    public Bitmap [][] htasterslika=new Bitmap[3][2];
    public Taster[] tasteri=new Taster[3];
    public HelpTaster[] htasteri=new HelpTaster[3];
    public int visina=0;
    public int sirina=0;

	/**
	 * Card height and width in base units; kv is passed as the height and ks as the width to
	 * createScaledBitmap. loadimages overwrites both with scaled pixel sizes, so they hold base
	 * units only until that call.
	 */
	public int kv=234;
    public int ks=150;
    public int tv=50;
    /**
     * Button height and width, scaled in place by loadimages the same way as kv and ks.
     */
    public int ts=200;
	/**
	 * Screen-to-base ratios per axis, set by loadimages. scale ends up as the smaller of the two,
	 * so the whole layout fits on screen.
	 */
	public float svisina=1.0f;
	public float ssirina=1.0f;
    public Typeface tf;
    public float scale=1.0f;
    /**
     * Face images indexed [rank][suit], using the same 0..12 and 0..3 indexes that getkarta and
     * getznak return in validate.
     */
    public Bitmap [][] kslike=new Bitmap[13][4];
    /**
     * Sixteen full-width strips, each 120 base units high. loadimages fills 0..9 from one set of
     * resources and 10..15 from another.
     */
    public Bitmap [] dslike=new Bitmap[16];
    public float margina=0.0f;
    public float fromtop=0.0f;
    public VideoPokerActivity act;
    /**
     * The five cards on screen. validate and preValidate read exactly these five, so every slot
     * must be filled by loadimages first.
     */
    public KartaPogled [] karp = new KartaPogled[5];
    /**
     * The deck. promesaj fills it with a random order of all 52 cards, and loadimages then removes
     * five of them into karp.
     */
    public Vector<Karta> spil = new Vector<Karta>(52);
    /**
     * Scratch pool that promesaj draws from while shuffling; it is empty after promesaj or
     * promesajf returns.
     */
    public Vector<Karta> pspil = new Vector<Karta>(52);
    private Random rnd = new Random();
    public int faza=0;
    /**
     * Credit balance. reset restores it to 100, and maxBet and addBet compare bet against it and
     * against maxbet.
     */
    public int cache=100;
    public int bet=1;
    public int maxbet=10;
    /**
     * reset puts win, dobit and dobimg back to -1 and faza back to 0.
     */
    public int win=-1;
    public int dobit=-1;
    public int dobimg=-1;
    public int dobuletogo=5;
    public boolean infoon=false;
    /**
     * Scaled by svisina in loadimages, not by scale, so these follow screen height even when the
     * layout is fitted to width.
     */
    float vp=135;
    float values=270;
    Zvuk player;
    public boolean addloaded=false;
	MoreGamesTaster moregame;
    int nol=0;
    int kadpokazatirateno=12;
    int kadpokazatiratedan=345600000;
    boolean rate=true;
    long prvopokretanje=0;
    boolean firstload=true;
    boolean suggestion=true;
    
    
    @Override
    public void onCreate() 
    {
        super.onCreate();
    }
    
    Tekst wintext;
    Tekst bettext;
    Tekst cachetext;
	/**
	 * Scratch array for preValidate: the five rank indexes, sorted, with duplicates pushed to the
	 * end.
	 */
	int [] sx=new int[5];
    
    
	/**
	 * Builds all 52 cards in rank order into pspil, then moves a random remaining card into spil
	 * 52 times. spil ends as a random permutation and pspil ends empty. Each draw picks uniformly
	 * among the cards still in pspil, because nextInt(size) covers every remaining index.
	 */
	public void promesaj()
	{
	   spil.removeAllElements();
	   pspil.removeAllElements();
	   for (int i=0;i<13;i++)
	   {
		 for (int j=0;j<4;j++)
		 pspil.add(new Karta(j, i));
	   }
	   for (int i=0;i<52;i++)
	   {
		spil.add(pspil.remove(rnd.nextInt(pspil.size())));
	   }   
	}

	/**
	 * Fills spil with all 52 cards in a fixed order, suit by suit and rank by rank within each
	 * suit, with no shuffle, so the deck order is the same on every call.
	 */
	public void promesajf()
	{
	   spil.removeAllElements();
	   pspil.removeAllElements();
	   for (int j=0;j<4;j++)
	   {
		 for (int i=0;i<13;i++)
		 spil.add(new Karta(j, i));
	   }
	}
	
	
    public static VideoPoker getInstance() 
    {
        if (instance == null) {
            instance = new VideoPoker();
        }
        return instance;
    }
    
    /**
     * Computes the screen scales and offsets, shuffles and deals, then decodes every image resized
     * to those scales and builds the buttons and text fields. kv, ks, tv, ts, vp, values, infoVis
     * and infoSir are multiplied in place, so a second call would scale them again.
     */
    public void loadimages(Resources resources)
    {
    	// Example: a 1280 by 720 screen gives ssirina 1.6 and svisina about 1.714. Since 800*1.714
    	// is about 1371, wider than 1280, the branch below picks scale 1.6 with margina 0, and
    	// fromtop becomes (720 - 672)/2 = 24.
    	ssirina=sirina/(float)bgsirina;
    	svisina=visina/(float)bgvisina;
    	// Left offset that centres the layout when it is scaled by height. For example, 1920 by
    	// 800 gives svisina about 1.905, a layout about 1524 wide and margina about 198.
    	margina=(sirina-(bgsirina*svisina))/2.0f;
    	scale=svisina; 
    	if (bgsirina*svisina>sirina)
    	{
    		scale=ssirina;
    		margina=0;
    	}
    	
    	// Vertical centring offset for the chosen scale; it comes out at 0 when the layout was
    	// fitted by height.
    	fromtop=(visina-(bgvisina*scale))/2.0f;
    	
    	kv=(int)(kv*scale);
    	ks=(int)(ks*scale);
    	tv=(int)(tv*scale);
    	ts=(int)(ts*scale);
    	
    	vp*=svisina;
    	values*=svisina;
    	
    	
    	// The info panel keeps its 300 by 400 base size times scale and is centred on the whole
    	// screen, not inside the margins.
    	infoVis*=scale;
    	infoSir*=scale;
    	infooffsetv=(visina-infoVis)/2.0f;
    	infooffsets=(sirina-infoSir)/2.0f;
    	
    	// The deck is shuffled at this point because the deal below takes cards out of spil.
    	promesaj();
    	Log.i("Visina","VISINA: "+visina);
    	Log.i("Sirina","SIRINA: "+sirina);
    	
    	Log.i("Visina","Karta Visina: "+svisina+" "+kv);
    	Log.i("Visina","Karta Sirina: "+ssirina+" "+ks);
    	    	    	
    	// Each image is decoded at resource size and then resized to its scaled target.
    	// createScaledBitmap needs positive sizes, so a zero screen size fails here.
    	cachemaska=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.values), (int)(bgsirina*scale),(int)(bgvisina*scale), true);
    	
    	pozadina=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.bgr), (int)(1000*scale),(int)(750*scale), true);
    	
    	
    	pozval=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.values), (int)(bgsirina*scale),(int)(90*scale), true);
    	htasterslika[0][0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.help), (int)(30*scale),(int)(30*scale), true);
    	htasterslika[0][1]=htasterslika[0][0];
    	
    	htasterslika[1][0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.mute), (int)(30*scale),(int)(30*scale), true);
    	htasterslika[1][1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.muted), (int)(30*scale),(int)(30*scale), true);
    	
    	// These two are sized by ssirina rather than scale, like the mg icons below, so they
    	// follow screen width.
    	htasterslika[2][0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.ahen), (int)(30*ssirina),(int)(30*ssirina), true);
    	htasterslika[2][1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.ahdi), (int)(30*ssirina),(int)(30*ssirina), true);

    	gover=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.gover), (int)(bgsirina*scale),(int)(bgvisina*scale), true);
    	// The card back uses the same ks by kv size as the faces.
    	back=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.back), ks,kv, true);  
    	    	
    	
    	// Rows are rank indexes 0..12 and columns are suits 0..3. This block fills suits 0 and 1,
    	// and the next block fills suits 2 and 3, covering all 52 slots.
    	kslike[1-1][0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.aa), ks,kv, true);  
    	kslike[1-1][1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.ba), ks,kv, true);  
    	kslike[2-1][0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.ab), ks,kv, true);  
    	kslike[2-1][1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.bb), ks,kv, true);
    	kslike[3-1][0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.ac), ks,kv, true);  
    	kslike[3-1][1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.bc), ks,kv, true);  
    	kslike[4-1][0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.ad), ks,kv, true);  
    	kslike[4-1][1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.bd), ks,kv, true);  
    	kslike[5-1][0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.ae), ks,kv, true);  
    	kslike[5-1][1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.be), ks,kv, true);  
    	kslike[6-1][0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.af), ks,kv, true);  
    	kslike[6-1][1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.bf), ks,kv, true);
    	kslike[7-1][0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.ag), ks,kv, true);  
    	kslike[7-1][1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.bg), ks,kv, true);  
    	kslike[8-1][0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.ah), ks,kv, true);  
    	kslike[8-1][1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.bh), ks,kv, true);  
    	kslike[9-1][0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.ai), ks,kv, true);  
    	kslike[9-1][1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.bi), ks,kv, true);
    	// Row 12 is loaded between rows 8 and 9, but it still gets both columns like every other
    	// row.
    	kslike[13-1][0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.aas), ks,kv, true);  
    	kslike[13-1][1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.bas), ks,kv, true);
    	kslike[10-1][0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.aj), ks,kv, true);  
    	kslike[10-1][1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.bj), ks,kv, true);
    	kslike[11-1][0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.aq), ks,kv, true);  
    	kslike[11-1][1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.bq), ks,kv, true);
    	kslike[12-1][0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.ak), ks,kv, true);  
    	kslike[12-1][1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.bk), ks,kv, true);
    	
    	kslike[1-1][2]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.ca), ks,kv, true);  
    	kslike[1-1][3]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.da), ks,kv, true);  
    	kslike[2-1][2]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.cb), ks,kv, true);  
    	kslike[2-1][3]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.db), ks,kv, true);
    	kslike[3-1][2]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.cc), ks,kv, true);  
    	kslike[3-1][3]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.dc), ks,kv, true);  
    	kslike[4-1][2]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.cd), ks,kv, true);  
    	kslike[4-1][3]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.dd), ks,kv, true);  
    	kslike[5-1][2]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.ce), ks,kv, true);  
    	kslike[5-1][3]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.de), ks,kv, true);  
    	kslike[6-1][2]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.cf), ks,kv, true);  
    	kslike[6-1][3]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.df), ks,kv, true);  
    	kslike[7-1][2]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.cg), ks,kv, true);  
    	kslike[7-1][3]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.dg), ks,kv, true);
    	kslike[8-1][2]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.ch), ks,kv, true);  
    	kslike[8-1][3]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.dh), ks,kv, true);  
    	kslike[9-1][2]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.ci), ks,kv, true);  
    	kslike[9-1][3]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.di), ks,kv, true);
    	kslike[13-1][2]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.cas), ks,kv, true);  
    	kslike[13-1][3]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.das), ks,kv, true);
    	kslike[10-1][2]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.cj), ks,kv, true);  
    	kslike[10-1][3]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.dj), ks,kv, true);
    	kslike[11-1][2]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.cq), ks,kv, true);  
    	kslike[11-1][3]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.dq), ks,kv, true);
    	kslike[12-1][2]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.ck), ks,kv, true);  
    	kslike[12-1][3]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.dk), ks,kv, true);
    	
    	held=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.held), ks,kv, true);
    	picked=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.picked), ks,kv, true);
    	
    	// Deals five cards by removing index 1, 2, 3, 4 and 5 in turn. Each removal shifts later
    	// cards down, so the cards taken sat at original positions 1, 3, 5, 7 and 9, and spil
    	// keeps 47. The x arguments step by 158, which is the initial ks of 150 plus 8.
    	karp[0]=new KartaPogled(9,spil.remove(1));
    	karp[1]=new KartaPogled(167,spil.remove(2));
    	karp[2]=new KartaPogled(325,spil.remove(3));
    	karp[3]=new KartaPogled(483,spil.remove(4));
    	karp[4]=new KartaPogled(641,spil.remove(5));
    	    	
    	// Three rows of four images each, all at the scaled button size ts by tv.
    	tasterslika[2][0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.deal), ts,tv, true);
    	tasterslika[2][1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.deald), ts,tv, true);
    	tasterslika[2][2]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.draw), ts,tv, true);
    	tasterslika[2][3]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.drawd), ts,tv, true);
    	
    	tasterslika[1][0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.betmax), ts,tv, true);
    	tasterslika[1][1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.betmaxd), ts,tv, true);
    	tasterslika[1][2]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.collect), ts,tv, true);
    	tasterslika[1][3]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.collectd), ts,tv, true);
    	
    	tasterslika[0][0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.betone), ts,tv, true);
    	tasterslika[0][1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.betoned), ts,tv, true);
    	tasterslika[0][2]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.doubl), ts,tv, true);
    	tasterslika[0][3]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.doubled), ts,tv, true);
    	 
    	// All sixteen strips share the scaled size bgsirina by 120; only the resource differs.
    	dslike[0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.gaa), (int)(bgsirina*scale),(int)(120*scale), true); 
    	dslike[1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.gba), (int)(bgsirina*scale),(int)(120*scale), true);
    	dslike[2]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.gca), (int)(bgsirina*scale),(int)(120*scale), true);
    	dslike[3]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.gda), (int)(bgsirina*scale),(int)(120*scale), true);
    	dslike[4]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.gea), (int)(bgsirina*scale),(int)(120*scale), true);
    	dslike[5]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.gfa), (int)(bgsirina*scale),(int)(120*scale), true);
    	dslike[6]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.gga), (int)(bgsirina*scale),(int)(120*scale), true);
    	dslike[7]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.gha), (int)(bgsirina*scale),(int)(120*scale), true);
    	dslike[8]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.gia), (int)(bgsirina*scale),(int)(120*scale), true);
    	dslike[9]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.lose), (int)(bgsirina*scale),(int)(120*scale), true);
    	
    	dslike[10]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.fdoublea), (int)(bgsirina*scale),(int)(120*scale), true);
    	dslike[11]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.fdoubleb), (int)(bgsirina*scale),(int)(120*scale), true);
    	dslike[12]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.fdoublec), (int)(bgsirina*scale),(int)(120*scale), true);
    	dslike[13]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.fdoubled), (int)(bgsirina*scale),(int)(120*scale), true);
    	dslike[14]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.fdoublee), (int)(bgsirina*scale),(int)(120*scale), true);
    	dslike[15]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.fdoublef), (int)(bgsirina*scale),(int)(120*scale), true);
    	
    	
    	info=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.info), (int)(infoSir),(int)(infoVis), true);
    	
    	
    	// Five square icons, 36*ssirina on a side, the same side as the moregame area built next.
    	mg[0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.mga), (int)(36*ssirina),(int)(36*ssirina), true);
    	mg[1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.mgb), (int)(36*ssirina),(int)(36*ssirina), true);
    	mg[2]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.mgc), (int)(36*ssirina),(int)(36*ssirina), true);
    	mg[3]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.mgd), (int)(36*ssirina),(int)(36*ssirina), true);
    	mg[4]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.drawable.mge), (int)(36*ssirina),(int)(36*ssirina), true);
    	
    	// Area from (728, 294) to (764, 294+36) in base units. x uses ssirina and y uses svisina,
    	// while the height uses 36*ssirina so the area stays square with the mg icons.
    	moregame=new MoreGamesTaster(728*ssirina, 294*svisina, 764*ssirina, 294*svisina+36*ssirina,1.0f);    	
    	
    	
    	// reset calls setmode on all three of these buttons, so reset must not run before this
    	// point.
    	tasteri[0]=new Taster(0);
    	tasteri[1]=new Taster(1);
    	tasteri[2]=new Taster(2);
    	
    	htasteri[0]=new HelpTaster(0);
    	htasteri[1]=new HelpTaster(1);
    	htasteri[2]=new HelpTaster(2);
    	
    	// The text fields get base coordinates and tf as it stands at this call; nothing in this
    	// class assigns tf.
    	wintext=new Tekst(123,263,212,62,5,tf);    
    	bettext=new Tekst(378,263,395,62,2,tf);
    	cachetext=new Tekst(516,263,670,62,7,tf);
    	
    	
    	Log.i(":DAdfadfa","####################################");
        Log.i(":DAdfadfa","####################################");
        Log.i(":DAdfadfa",String.valueOf(scale));
        Log.i(":DAdfadfa",String.valueOf(margina));
        Log.i(":DAdfadfa",String.valueOf(fromtop));
        Log.i(":DAdfadfa","####################################");
        Log.i(":DAdfadfa","####################################");
    }
    
    /**
     * Creates the sound player and registers six sounds under ids 1..6, which are the ids sviraj
     * takes. This must run before sviraj or muteS, which otherwise dereference a null player.
     */
    public void loadZvuk(Context con)
    {
    	player=new Zvuk(6);
    	player.inicijalizacija(con, 10);
    	player.dodajZvuk(1, R.raw.taster);
    	player.dodajZvuk(2, R.raw.lose);
    	player.dodajZvuk(3, R.raw.win);
    	player.dodajZvuk(4, R.raw.dobitak);
    	player.dodajZvuk(5, R.raw.karta);
    	player.dodajZvuk(6, R.raw.kartaa);
    }
    
    public void sviraj(int ID)
    {
    	player.svirajR(ID);
    }
    
    public void muteS(boolean m)
    {
    	player.setMute(m);
    }
    

    
    /**
     * Scores the five cards in karp and returns 250, 50, 25, 9, 6, 4, 3, 2 or 1 for the best class
     * found, checking from the highest down, or 0 when nothing scores. Only on 0 does it call the
     * two ad methods on act, so act must be set before a losing hand is scored.
     */
    public int validate()
    {
    	int []pair=new int[13];
        int [] kolor=new int[4];
    	boolean Pair=false;
    	boolean DPair=false;
    	boolean Trips=false;
    	boolean Street=false;
    	boolean Royalflush=false;
    	boolean Flush=false;
    	boolean Full=false;
    	boolean Poks=false;
		for (int ik=0;ik<5;ik++)
		{
			// getkarta must return 0..12 and getznak must return 0..3, because they index the rank
			// and suit counters directly.
			pair[karp[ik].getkarta()]++; 
			kolor[karp[ik].getznak()]++;
		}
		
		int novi=0;
		
		
		// novi counts the ranks held exactly twice. A single pair only scores when its rank index
		// is 9 or more, so a lone pair at index 5 falls through to 0.
		for (int a=0;a<13;a++)
		{
			if (pair[a]==2)
			 {
			  novi++;
			  // only a pair of jacks or better counts
			  if (a>=9) Pair=true;
			 }
			 if (pair[a]==3)
			 {
			  Trips=true;
			 }
			 if (pair[a]==4)
			 {			  
			  Poks=true;
			 }
		}
		
		if (novi==2) DPair=true;
		
		
		// A full house is three of one rank plus exactly one pair. For example, ranks 4,4,4,7,7
		// give Trips and novi 1, so 9 is returned before the 3 for Trips is reached.
		if ((Trips)&&(novi==1)) Full=true;
		
		for (int j=0;j<4;j++)
		{
			Log.i("n","Z: "+kolor[j]);
			if (kolor[j]==5)
			   Flush=true;
		}
		
		// Royalflush only records that ranks 8 through 12 are all present; it counts only together
		// with Flush and Street in the first return.
		if (pair[9-1]==1 && pair[10-1]==1 && pair[11-1]==1 && pair[12-1]==1 && pair [13-1]==1) Royalflush=true;
		
		// Index 12 also completes the low straight with 0..3, besides the top straight 8..12
		// checked last.
		if (pair[13-1]==1)
		   if (pair[1-1]==1 && pair[2-1]==1 && pair[3-1]==1 && pair [4-1]==1) Street=true;
		
		// Each check needs five consecutive indexes, each present exactly once; a duplicated rank
		// has a count of 2 and fails it.
		if (pair[1-1]==1 && pair[2-1]==1 && pair[3-1]==1 && pair [4-1]==1 && pair [5-1]==1) Street=true;
		if (pair[2-1]==1 && pair[3-1]==1 && pair[4-1]==1 && pair [5-1]==1 && pair [6-1]==1) Street=true;
		if (pair[3-1]==1 && pair[4-1]==1 && pair[5-1]==1 && pair [6-1]==1 && pair [7-1]==1) Street=true;
		if (pair[4-1]==1 && pair[5-1]==1 && pair[6-1]==1 && pair [7-1]==1 && pair [8-1]==1) Street=true;
		if (pair[5-1]==1 && pair[6-1]==1 && pair[7-1]==1 && pair [8-1]==1 && pair [9-1]==1) Street=true;
		if (pair[6-1]==1 && pair[7-1]==1 && pair[8-1]==1 && pair [9-1]==1 && pair [10-1]==1) Street=true;
		if (pair[7-1]==1 && pair[8-1]==1 && pair[9-1]==1 && pair [10-1]==1 && pair [11-1]==1) Street=true;
		if (pair[8-1]==1 && pair[9-1]==1 && pair[10-1]==1 && pair [11-1]==1 && pair [12-1]==1) Street=true;
		if (pair[9-1]==1 && pair[10-1]==1 && pair[11-1]==1 && pair [12-1]==1 && pair [13-1]==1) Street=true;
		
		// Order matters because a hand can set several flags. A straight flush sets both Flush and
		// Street and must return 50 before the lines for 6 or 4 are reached.
		if (Flush&&Street&&Royalflush) return 250;
		if (Flush&&Street) return 50;
		if (Poks) return 25;
		if (Full) return 9;
        if (Flush) return 6;
		if (Street) return 4;
		if (Trips) return 3;
		if (DPair) return 2;
		if (Pair) return 1;
		act.testShouldShowInterstital();
		act.showInterstital();
		return 0;
    }
    
    /**
     * Clears every card's held and faced flags, puts all three buttons in mode 0, and restores the
     * starting credit and phase. bet and the deck are left as they are.
     */
    public void reset()
    {
    	for (int i=0;i<5;i++)
    		   {
    			karp[i].isheld=false;
    			karp[i].isfaced=false;
    			tasteri[0].setmode(0);
    			tasteri[1].setmode(0);	
    			tasteri[2].setmode(0);
    		   }
    	cache=100;
    	win=-1;
    	dobit=-1;
    	faza=0;
    	dobimg=-1;
    }
    
	/**
	 * Info panel offsets and base size. infoVis and infoSir are multiplied by scale in loadimages,
	 * and the offsets are derived from them there.
	 */
	public float infooffsetv=0.0f;
	public float infooffsets=0.0f;
	float infoVis=400.0f;
	float infoSir=300.0f;

    
    Bitmap [] mg=new Bitmap[5];
    
    
    /**
     * Jumps bet to the largest allowed value, min(maxbet, cache), or back to 1 when bet already
     * equals maxbet or cache. Example: cache 7, maxbet 10 and bet 3 give 7, and a second call
     * gives 1.
     */
    public void maxBet()
    {
    	if ((bet==maxbet)||(bet==cache))
    	{
    		bet=1;
    		return;
    	}
   	 if (maxbet>cache) bet=cache; else bet=maxbet;
    }
    
    /**
     * Raises bet by one, wrapping to 1 on reaching maxbet or cache; with cache 3 it cycles 1, 2,
     * 3, 1. The checks are equalities, so a bet already above cache keeps rising until it equals
     * maxbet.
     */
    public void addBet()
    {
   	 if ((bet==maxbet)||(bet==cache)) bet=1; else bet++;
    }
    
	// Marks the cards of the current hand that are worth holding
	public void preValidate() {
		// Counts ranks and suits as validate does. It also records which ranks form the first
		// pair, the second pair, trips and four of a kind, and which suit has four or more cards,
		// then calls heldit on the cards belonging to those.
		int[] pair = new int[13];
		int[] kolor = new int[4];
		boolean Pair = false;
		boolean DPair = false;
		boolean Trips = false;
		boolean Street = false;
		boolean Flush = false;
		boolean Poks = false;
		for (int ik = 0; ik < 5; ik++) {
			pair[karp[ik].getkarta()]++;
			kolor[karp[ik].getznak()]++;
		}

		int novi = 0;
		int prvopar = 20; //20 i dalje znaci da nemamo 
		int drugopar = 20;
		int triling = 20;
		int poker = 20;
		int najvisiznak = 20;

		// Ranks are scanned upward, so prvopar is always the lower of two pairs and drugopar the
		// higher.
		for (int a = 0; a < 13; a++) {
			if (pair[a] == 2) {
				novi++;
				if (novi == 1) prvopar = a;
				if (novi == 2) drugopar = a;
				if (a >= 9) Pair = true;
			}
			if (pair[a] == 3) {
				Trips = true;
				triling = a;
			}
			if (pair[a] == 4) {
				Poks = true;
				poker = a;
			}
		}

		if (novi == 2) DPair = true;

		for (int j = 0; j < 4; j++) {
			Log.i("n", "Z: " + kolor[j]);
			if (kolor[j] == 5)
				Flush = true;
			// Only one suit can hold four or more of five cards, so najvisiznak ends as that suit,
			// including a five-card flush, or stays 20.
			if (kolor[j] >= 4) najvisiznak = j;
		}

		// These complete-straight checks mirror validate's; a complete straight later gets heldit
		// on all five cards.
		if (pair[13 - 1] == 1)
			if (pair[1 - 1] == 1 && pair[2 - 1] == 1 && pair[3 - 1] == 1
					&& pair[4 - 1] == 1)
				Street = true;

		if (pair[1 - 1] == 1 && pair[2 - 1] == 1 && pair[3 - 1] == 1
				&& pair[4 - 1] == 1 && pair[5 - 1] == 1)
			Street = true;
		if (pair[2 - 1] == 1 && pair[3 - 1] == 1 && pair[4 - 1] == 1
				&& pair[5 - 1] == 1 && pair[6 - 1] == 1)
			Street = true;
		if (pair[3 - 1] == 1 && pair[4 - 1] == 1 && pair[5 - 1] == 1
				&& pair[6 - 1] == 1 && pair[7 - 1] == 1)
			Street = true;
		if (pair[4 - 1] == 1 && pair[5 - 1] == 1 && pair[6 - 1] == 1
				&& pair[7 - 1] == 1 && pair[8 - 1] == 1)
			Street = true;
		if (pair[5 - 1] == 1 && pair[6 - 1] == 1 && pair[7 - 1] == 1
				&& pair[8 - 1] == 1 && pair[9 - 1] == 1)
			Street = true;
		if (pair[6 - 1] == 1 && pair[7 - 1] == 1 && pair[8 - 1] == 1
				&& pair[9 - 1] == 1 && pair[10 - 1] == 1)
			Street = true;
		if (pair[7 - 1] == 1 && pair[8 - 1] == 1 && pair[9 - 1] == 1
				&& pair[10 - 1] == 1 && pair[11 - 1] == 1)
			Street = true;
		if (pair[8 - 1] == 1 && pair[9 - 1] == 1 && pair[10 - 1] == 1
				&& pair[11 - 1] == 1 && pair[12 - 1] == 1)
			Street = true;
		if (pair[9 - 1] == 1 && pair[10 - 1] == 1 && pair[11 - 1] == 1
				&& pair[12 - 1] == 1 && pair[13 - 1] == 1)
			Street = true;

		Log.i("Validator", "==============================");
		Log.i("Validator", "Broj parova: " + String.valueOf(novi));
		Log.i("Validator", "Par: " + String.valueOf(Pair));
		Log.i("Validator", "Dva par: " + String.valueOf(DPair));
		Log.i("Validator", "Triling: " + String.valueOf(Trips));
		Log.i("Validator", "Poker: " + String.valueOf(Poks));
		Log.i("Validator", "Flush: " + String.valueOf(Flush));
		Log.i("Validator", "Straight: " + String.valueOf(Street));
		Log.i("Validator", "==============================");

		// Builds the distinct ranks in ascending order: each duplicate is replaced by 100, and the
		// second sort pushes it to the end. Example: ranks 4,6,5,7,5 sort to 4,5,5,6,7, the 5 at
		// position 1 becomes 100, and the re-sort gives 4,5,6,7,100, which the checks below read
		// as the run 4..7.
		for (int i=0;i<5;i++) sx[i]=karp[i].getkarta();
		Arrays.sort(sx);
		for (int i=1;i<5;i++) if (sx[i]==sx[i-1]) sx[i-1]=100;
		Arrays.sort(sx);
       	     	
		boolean peteradi=false;
		
		int [] vdrzi=new int[5];
		
		// The lowest ranks 0,1,2 plus index 12 count as a four-card run, so vdrzi becomes
		// 0,1,2,12.
		if ((sx[0]==0)&&(sx[1]==1)&&(sx[2]==2)&&(sx[3]==12|| sx[4]==12))
		{
           vdrzi[0]=0;vdrzi[1]=1;vdrzi[2]=2;vdrzi[3]=12;
           peteradi=true;
		}
		
		
		
		// These checks test the four lowest distinct ranks for a run of four. A later match
		// overwrites vdrzi, and only vdrzi[0..3] are ever read.
		if ((sx[0]==0)&&(sx[1]==1)&&(sx[2]==2)&&(sx[3]==3))
		{
           vdrzi[0]=0;vdrzi[1]=1;vdrzi[2]=2;vdrzi[3]=3;
           peteradi=true;
		}
		if ((sx[0]==1)&&(sx[1]==2)&&(sx[2]==3)&&(sx[3]==4)) 
		{
          vdrzi[0]=1;vdrzi[1]=2;vdrzi[2]=3;vdrzi[3]=4;
          peteradi=true;
		}
		if ((sx[0]==2)&&(sx[1]==3)&&(sx[2]==4)&&(sx[3]==5)) 
		{
          vdrzi[0]=2;vdrzi[1]=3;vdrzi[2]=4;vdrzi[3]=5;
          peteradi=true;
		}
		if ((sx[0]==3)&&(sx[1]==4)&&(sx[2]==5)&&(sx[3]==6)) 
		{
          vdrzi[0]=3;vdrzi[1]=4;vdrzi[2]=5;vdrzi[3]=6;
		  peteradi=true;
        }
		if ((sx[0]==4)&&(sx[1]==5)&&(sx[2]==6)&&(sx[3]==7)) 
		{
          vdrzi[0]=4;vdrzi[1]=5;vdrzi[2]=6;vdrzi[3]=7;
          peteradi=true;
        }
		if ((sx[0]==5)&&(sx[1]==6)&&(sx[2]==7)&&(sx[3]==8)) 
		{
	      vdrzi[0]=5;vdrzi[1]=6;vdrzi[2]=7;vdrzi[3]=8;
	      peteradi=true;
	    }
		if ((sx[0]==6)&&(sx[1]==7)&&(sx[2]==8)&&(sx[3]==9)) 
		{
	      vdrzi[0]=6;vdrzi[1]=7;vdrzi[2]=8;vdrzi[3]=9;
	      peteradi=true;
        }
		if ((sx[0]==7)&&(sx[1]==8)&&(sx[2]==9)&&(sx[3]==10)) 
		{
	      vdrzi[0]=7;vdrzi[1]=8;vdrzi[2]=9;vdrzi[3]=10;
	      peteradi=true;
	    }
		if ((sx[0]==8)&&(sx[1]==9)&&(sx[2]==10)&&(sx[3]==11)) 
		{
	      vdrzi[0]=8;vdrzi[1]=9;vdrzi[2]=10;vdrzi[3]=11;
	      peteradi=true;
	    }
		if ((sx[0]==9)&&(sx[1]==10)&&(sx[2]==11)&&(sx[3]==12)) 
		{
	      vdrzi[0]=9;vdrzi[1]=10;vdrzi[2]=11;vdrzi[3]=12;
	      peteradi=true;
	    }
		
		// The same runs read from sx[1..4], for a hand whose lowest distinct rank lies outside the
		// run. For example, 2,7,8,9,10 matches 7..10 here.
		if ((sx[1]==0)&&(sx[2]==1)&&(sx[3]==2)&&(sx[4]==3)) 
		{
          vdrzi[0]=0;vdrzi[1]=1;vdrzi[2]=2;vdrzi[3]=3;
          peteradi=true;
		}
		if ((sx[1]==1)&&(sx[2]==2)&&(sx[3]==3)&&(sx[4]==4)) 
		{
          vdrzi[0]=1;vdrzi[1]=2;vdrzi[2]=3;vdrzi[3]=4;
          peteradi=true;
		}
		if ((sx[1]==2)&&(sx[2]==3)&&(sx[3]==4)&&(sx[4]==5)) 
		{
          vdrzi[0]=2;vdrzi[1]=3;vdrzi[2]=4;vdrzi[3]=5;
          peteradi=true;
		}
		if ((sx[1]==3)&&(sx[2]==4)&&(sx[3]==5)&&(sx[4]==6)) 
		{
          vdrzi[0]=3;vdrzi[1]=4;vdrzi[2]=5;vdrzi[3]=6;
		  peteradi=true;
        }
		if ((sx[1]==4)&&(sx[2]==5)&&(sx[3]==6)&&(sx[4]==7)) 
		{
          vdrzi[0]=4;vdrzi[1]=5;vdrzi[2]=6;vdrzi[3]=7;
          peteradi=true;
        }
		if ((sx[1]==5)&&(sx[2]==6)&&(sx[3]==7)&&(sx[4]==8)) 
		{
	      vdrzi[0]=5;vdrzi[1]=6;vdrzi[2]=7;vdrzi[3]=8;
	      peteradi=true;
	    }
		if ((sx[1]==6)&&(sx[2]==7)&&(sx[3]==8)&&(sx[4]==9)) 
		{
	      vdrzi[0]=6;vdrzi[1]=7;vdrzi[2]=8;vdrzi[3]=9;
	      peteradi=true;
        }
		if ((sx[1]==7)&&(sx[2]==8)&&(sx[3]==9)&&(sx[4]==10)) 
		{
	      vdrzi[0]=7;vdrzi[1]=8;vdrzi[2]=9;vdrzi[3]=10;
	      peteradi=true;
	    }
		if ((sx[1]==8)&&(sx[2]==9)&&(sx[3]==10)&&(sx[4]==11)) 
		{
	      vdrzi[0]=8;vdrzi[1]=9;vdrzi[2]=10;vdrzi[3]=11;
	      peteradi=true;
	    }
		if ((sx[1]==9)&&(sx[2]==10)&&(sx[3]==11)&&(sx[4]==12)) 
		{
	      vdrzi[0]=9;vdrzi[1]=10;vdrzi[2]=11;vdrzi[3]=12;
	      peteradi=true;
	    }
		
		
		
		// The run is used only when no suit has four cards. For each rank in vdrzi, the isto flag
		// limits heldit to the first card of that rank, so a paired rank inside the run
		// contributes one card.
		if (peteradi && najvisiznak==20) {
			   for (int i=0;i<4;i++) {
				Log.i("Sort", " ### " + String.valueOf(vdrzi[i]));
			    boolean isto=false;
			    for (int j = 0; j < 5; j++) {
				 if (karp[j].getkarta() == vdrzi[i]) { if (!isto) karp[j].heldit(); isto=true; }
			   }
			  }
			}
		Log.i("Validator", "Straight: " + String.valueOf(peteradi));
		Log.i("Validator", "==============================");

		
		// The lower pair is kept only when there is neither a four-suited hand nor a four-card
		// run. For example, ranks 4,6,5,7,5 take the run and not the pair of 5s.
		if ((prvopar != 20) && (najvisiznak == 20) && (!peteradi)) {
			for (int j = 0; j < 5; j++) {
				if (karp[j].getkarta() == prvopar) {
					karp[j].heldit();
				}

			}
		}


		// The higher pair, trips and four of a kind are each passed to heldit whenever present,
		// with no check against the suit or run choices above.
		if (drugopar != 20) {
			for (int j = 0; j < 5; j++) {
				if (karp[j].getkarta() == drugopar) {
					karp[j].heldit();
				}

			}
		}

		if (triling != 20) {
			for (int j = 0; j < 5; j++) {
				if (karp[j].getkarta() == triling) {
					karp[j].heldit();
				}

			}
		}
		
		if (poker != 20) {
			for (int j = 0; j < 5; j++) {
				if (karp[j].getkarta() == poker) {
					karp[j].heldit();
				}

			}
		}

		
		// Every card of the four-or-more suit gets heldit, whatever was chosen for pairs or runs.
		if (najvisiznak != 20) {
			for (int j = 0; j < 5; j++) {
				if (karp[j].getznak() == najvisiznak) {
					karp[j].heldit();
				}

			}
		}

		
		// A complete straight also matches a four-card run above, so when no suit has four cards,
		// four of these cards reach heldit from both places.
		if (Street) {
			for (int j = 0; j < 5; j++) {
					karp[j].heldit();
			}
		}

		
	}
	
	/**
	 * Thin wrapper that passes the tag and message to Log.i.
	 */
	void printit(String tag,String poruka)
	{
		Log.i(tag, poruka);
	}
    
  }
