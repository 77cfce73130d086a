/*
 * Picks the data-binding class for an inflated layout: getDataBinder turns the layout id it
 * receives into a dense internal id through INTERNAL_LAYOUT_ID_LOOKUP, rejects a root view without
 * a tag, and passes the id to one of four switch methods chosen by (internalId - 1) / 50, where
 * the case for that id checks the tag and constructs the binding. A View[] overload does the same
 * for the one layout it accepts, layout_discount_package_tips. getLayoutId works the other way,
 * from a tag string to a layout id, through InnerLayoutIdLookup. convertBrIdToString turns a
 * numeric variable id into its name through InnerBrLookup, and collectDependencies supplies one
 * more mapper from the library's base adapters package. Every table is static, filled by a static
 * initializer and only read afterwards.
 */
package com.brarevio.lotteryman;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.brarevio.lotteryman.binding.RefreshRecyclerBindingImpl;
import com.brarevio.lotteryman.binding.DiscountPackageDetailItemBinding;
import com.brarevio.lotteryman.binding.NoScrollGridBinding2;
import com.brarevio.lotteryman.binding.ZjqNumberBinding;
import com.brarevio.lotteryman.binding.ReleasePlanOddsBinding;
import com.brarevio.lotteryman.binding.MatchResultBinding;
import com.brarevio.lotteryman.binding.RefreshPageBinding;
import com.brarevio.lotteryman.binding.ErvSendBinding;
import com.brarevio.lotteryman.binding.DiscountTextBinding;
import com.brarevio.lotteryman.binding.DiscountPackageBinding;
import com.brarevio.lotteryman.binding.ExpandDateBinding;
import com.brarevio.lotteryman.binding.DiscountPackageItemBinding;
import com.brarevio.lotteryman.binding.RadioButtonBinding;
import com.brarevio.lotteryman.binding.LayoutReleasePlanJzZjqContentPartBinding;
import com.brarevio.lotteryman.binding.ActivityBetOrderCopyCenterBinding;
import com.brarevio.lotteryman.binding.LayoutSsqDltCheckGroupBinding;
import com.brarevio.lotteryman.binding.PostDetailBinding;
import com.brarevio.lotteryman.binding.SoccerBet310Binding;
import com.brarevio.lotteryman.binding.NoteTextBinding;
import com.brarevio.lotteryman.binding.RankingRowBinding;
import com.brarevio.lotteryman.binding.MoreFooterBinding;
import com.brarevio.lotteryman.binding.ArticleInfoBinding;
import com.brarevio.lotteryman.binding.JcDataItemBinding;
import com.brarevio.lotteryman.binding.BetOrderCopyBindingImpl;
import com.brarevio.lotteryman.binding.TabLayoutBindingImpl;
import com.brarevio.lotteryman.binding.ReleaseContentBinding;
import com.brarevio.lotteryman.binding.RadioGroupsBinding;
import com.brarevio.lotteryman.binding.MainTitleBinding2;
import com.brarevio.lotteryman.binding.HotmasterBinding3;
import com.brarevio.lotteryman.binding.HomeTabBinding;
import com.brarevio.lotteryman.binding.NewsBriefBinding3;
import com.brarevio.lotteryman.binding.PurchasedBinding2;
import com.brarevio.lotteryman.binding.JcSpItemCheckBinding;
import com.brarevio.lotteryman.binding.ImageBannerBinding;
import com.brarevio.lotteryman.binding.PaddedTextPairBinding;
import com.brarevio.lotteryman.binding.SingleLayoutBinding;
import com.brarevio.lotteryman.binding.PostActionBinding;
import com.brarevio.lotteryman.binding.DanTagLayoutBinding;
import com.brarevio.lotteryman.binding.NewsBriefBinding5;
import com.brarevio.lotteryman.binding.SingleTextBinding;
import com.brarevio.lotteryman.binding.LotteryTabsBinding;
import com.brarevio.lotteryman.binding.ForecastMatchBinding;
import com.brarevio.lotteryman.binding.FavoriteItemBinding;
import com.brarevio.lotteryman.binding.ReleasePlanBinding3;
import com.brarevio.lotteryman.binding.NewsBriefItemBinding;
import com.brarevio.lotteryman.binding.BallSelectFragmentBinding;
import com.brarevio.lotteryman.binding.BannerFragmentBinding;
import com.brarevio.lotteryman.binding.TextFragmentBinding;
import com.brarevio.lotteryman.binding.NewsBriefItemBinding2;
import com.brarevio.lotteryman.binding.PayRecordBinding2;
import com.brarevio.lotteryman.binding.EmptyableImageBinding;
import com.brarevio.lotteryman.binding.MasterRecordBinding;
import com.brarevio.lotteryman.binding.ForecastExpandBinding;
import com.brarevio.lotteryman.binding.SwitchTextBinding;
import com.brarevio.lotteryman.binding.ReleasePlanOddsBinding2;
import com.brarevio.lotteryman.binding.LayoutTopPredictionsContentBinding;
import com.brarevio.lotteryman.binding.ActivityDiscountPackageBinding2;
import com.brarevio.lotteryman.binding.ActivityReleaseEditBinding;
import com.brarevio.lotteryman.binding.LayoutBetOrderDetailSportteryPlaycodeBinding;
import com.brarevio.lotteryman.binding.ExpertMyRankBindingImpl;
import com.brarevio.lotteryman.binding.NewsBriefDiamondBindingImpl;
import com.brarevio.lotteryman.binding.IconPairBindingImpl;
import com.brarevio.lotteryman.binding.MasterRecordBindingImpl;
import com.brarevio.lotteryman.binding.ForecastMaxBindingImpl;
import com.brarevio.lotteryman.binding.NewsBriefUserBindingImpl;
import com.brarevio.lotteryman.binding.SlidingTabBindingImpl;
import com.brarevio.lotteryman.binding.DiscountPackageDetailBindingImpl;
import com.brarevio.lotteryman.binding.ToolbarLayoutBindingImpl;
import com.brarevio.lotteryman.binding.TopPredictionsBindingImpl;
import com.brarevio.lotteryman.binding.LevelBindingImpl;
import com.brarevio.lotteryman.binding.TipsGridBindingImpl;
import com.brarevio.lotteryman.binding.ItemNewsBriefBinding;
import com.brarevio.lotteryman.binding.PercentContentBinding;
import com.brarevio.lotteryman.binding.SlidingTabBinding3;
import com.brarevio.lotteryman.binding.LateRecordBinding2;
import com.brarevio.lotteryman.binding.GameSelectBinding;
import com.brarevio.lotteryman.binding.NewsBriefItemBinding3;
import com.brarevio.lotteryman.binding.AgreementBinding;
import com.brarevio.lotteryman.binding.RankItemBinding;
import com.brarevio.lotteryman.binding.HotMasterBinding;
import com.brarevio.lotteryman.binding.MessageItemBinding;
import com.brarevio.lotteryman.binding.NewsLayoutBindingImpl;
import com.brarevio.lotteryman.binding.SimpleLinearBindingImpl;
import com.brarevio.lotteryman.binding.LinearBindingImpl;
import com.brarevio.lotteryman.binding.BannerTabBinding2;
import com.brarevio.lotteryman.binding.CopyCheckBinding;
import com.brarevio.lotteryman.binding.FocusMatchBinding;
import com.brarevio.lotteryman.binding.LotteryOpenBinding;
import com.brarevio.lotteryman.binding.MainTitleBinding4;
import com.brarevio.lotteryman.binding.EditWebBinding;
import com.brarevio.lotteryman.binding.CountdownBinding;
import com.brarevio.lotteryman.binding.ReleasePlanBinding5;
import com.brarevio.lotteryman.binding.SoccerBet310Binding3;
import com.brarevio.lotteryman.binding.NewMatchListItemBinding;
import com.brarevio.lotteryman.binding.ActivityInfospushSettingNew2Binding;
import com.brarevio.lotteryman.binding.FragmentGuesserDetailBinding;
import com.brarevio.lotteryman.binding.LayoutBaozhouTvBinding;
import com.brarevio.lotteryman.binding.LayoutDanTagLayoutBinding;
import com.brarevio.lotteryman.binding.LayoutGameFilterCheckBoxBinding;
import com.brarevio.lotteryman.binding.LotteryOpenBinding3;
import com.brarevio.lotteryman.binding.TextPairBinding;
import com.brarevio.lotteryman.binding.DiscountPackageBinding2;
import com.brarevio.lotteryman.binding.ReleasePlanJlBindingImpl;
import com.brarevio.lotteryman.binding.BallNumItemBindingImpl;
import com.brarevio.lotteryman.binding.LoginBindingImpl;
import com.brarevio.lotteryman.binding.MainTabBindingImpl;
import com.brarevio.lotteryman.binding.ConfirmSelectBindingImpl;
import com.brarevio.lotteryman.binding.GameDateBindingImpl;
import com.brarevio.lotteryman.binding.LotteryOpenBindingImpl;
import com.brarevio.lotteryman.binding.MainTitleBindingImpl;
import com.brarevio.lotteryman.binding.ButtonBarBindingImpl;
import com.brarevio.lotteryman.binding.SoccerBet310ItemBindingImpl;
import com.brarevio.lotteryman.binding.UserCenterBindingImpl;
import com.brarevio.lotteryman.binding.TipsGridBindingImpl2;
import com.brarevio.lotteryman.binding.RecyclerBindingImpl;
import com.brarevio.lotteryman.binding.BetOrderCopyBindingImpl2;
import com.brarevio.lotteryman.binding.DiscountPackageBindingImpl;
import com.brarevio.lotteryman.binding.GameListItemBindingImpl;
import com.brarevio.lotteryman.binding.BannerBindingImpl;
import com.brarevio.lotteryman.binding.TitleImageBindingImpl;
import com.brarevio.lotteryman.binding.ReleasePlanJcDataBinding;
import com.brarevio.lotteryman.binding.GameVsHeaderBinding;
import com.brarevio.lotteryman.binding.ZhankaiMasterBinding;
import com.brarevio.lotteryman.binding.PhoneVersionBinding;
import com.brarevio.lotteryman.binding.MasterDetailBinding;
import com.brarevio.lotteryman.binding.FragmentMainTabBinding;
import com.brarevio.lotteryman.binding.LeftDigitRightBinding;

import com.brarevio.lotteryman.binding.ChargeClockBinding;
import com.brarevio.lotteryman.binding.ForecastItemBinding;
import com.brarevio.lotteryman.binding.ForecastItemBindingImpl;
import com.brarevio.lotteryman.binding.ImageUrlBindingImpl;
import com.brarevio.lotteryman.binding.IssueCountBindingImpl;
import com.brarevio.lotteryman.binding.ItemTextBinding;
import com.brarevio.lotteryman.binding.JcDataItemBinding4;
import com.brarevio.lotteryman.binding.LayoutBetOrderDetailSfcItemBinding;
import com.brarevio.lotteryman.binding.LayoutDiscountPackageFooterBinding;
import com.brarevio.lotteryman.binding.LotteryNumberBinding;
import com.brarevio.lotteryman.binding.OddsItemBindingImpl;
import com.brarevio.lotteryman.binding.PayRecordBinding;
import com.brarevio.lotteryman.binding.PayTextBinding;
import com.brarevio.lotteryman.binding.SelectItemBindingImpl;
import com.brarevio.lotteryman.binding.SoccerBetVerticalVsBindingImpl;
import com.brarevio.lotteryman.binding.TextBinding;
import com.brarevio.lotteryman.binding.TextLabelBinding;
import com.brarevio.lotteryman.binding.HotmasterBindingImpl;
import com.brarevio.lotteryman.binding.HotmasterItemBinding;
import com.brarevio.lotteryman.binding.LotteryPlayTypeBinding;
import com.brarevio.lotteryman.binding.MoreTextBinding;
import com.brarevio.lotteryman.binding.NewsBriefBinding;
import com.brarevio.lotteryman.binding.ReleasePlanJcItemBindingImpl;
import com.brarevio.lotteryman.binding.SimpleItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Three tables must agree for a layout to bind. INTERNAL_LAYOUT_ID_LOOKUP must give it an internal
 * id, the switch method picked by (internalId - 1) / 50 must hold a case for that id whose tag
 * literal matches, and InnerLayoutIdLookup must hold the same tag string as a key. Adding a layout
 * therefore means a new constant, a put in each table and a case in the right method. A case
 * placed in the wrong method is never reached, and getDataBinder then returns null for that layout
 * instead of a binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1, not 0. SparseIntArray.get returns 0 for a key it does not hold, and
   * getDataBinder treats an id of 0 or less as an unregistered layout, so a constant of 0 would
   * make its layout unreachable.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  /**
   * The constants run from 1 to 156 with no gaps, so (internalId - 1) / 50 splits them cleanly
   * into the groups 1 to 50, 51 to 100, 101 to 150 and 151 to 156, one group per switch method.
   */
  private static final int LAYOUT_ACTIVITYBETORDERCOPYCENTER = 2;

  /**
   * These values are private and never leave the class: getDataBinder takes a layout id and
   * getLayoutId returns one, and only INTERNAL_LAYOUT_ID_LOOKUP and the case labels use the
   * constants themselves.
   */
  private static final int LAYOUT_ACTIVITYBETORDERCOPYDETAIL = 3;

  private static final int LAYOUT_ACTIVITYBLANK = 4;

  private static final int LAYOUT_ACTIVITYDEMO = 5;

  private static final int LAYOUT_ACTIVITYDIGITLOTTERYNUMBERSELECT = 6;

  private static final int LAYOUT_ACTIVITYDISCOUNTPACKAGE = 7;

  private static final int LAYOUT_ACTIVITYDISCOUNTPACKAGEDEATIL = 8;

  private static final int LAYOUT_ACTIVITYGAMEFILTER = 9;

  private static final int LAYOUT_ACTIVITYGAMELIST = 10;

  private static final int LAYOUT_ACTIVITYINFOSPUSHSETTINGNEW2 = 11;

  private static final int LAYOUT_ACTIVITYLOGIN = 12;

  private static final int LAYOUT_ACTIVITYLOTTERYSELECT = 13;

  private static final int LAYOUT_ACTIVITYMASTERRECORD = 14;

  private static final int LAYOUT_ACTIVITYMASTERRECORDOLD = 15;

  /**
   * Renumbering stays local to this class, since the constants are only SparseIntArray values and
   * case labels. Moving a constant across a multiple of 50, though, moves its case into another
   * switch method, and the case must be moved with it.
   */
  private static final int LAYOUT_ACTIVITYPOSTDETAILSPAGE = 16;

  private static final int LAYOUT_ACTIVITYPOSTEXPERIENCE = 17;

  private static final int LAYOUT_ACTIVITYPOSTSUCCEED = 18;

  private static final int LAYOUT_ACTIVITYREGISTERGO = 19;

  private static final int LAYOUT_ACTIVITYRELEASEEDIT = 20;

  private static final int LAYOUT_ACTIVITYRELEASELOTTERYPLAN = 21;

  private static final int LAYOUT_FRAGMENTEXPERTLIST = 22;

  private static final int LAYOUT_FRAGMENTEXPERTMYFOCUSLIST = 23;

  private static final int LAYOUT_FRAGMENTGUESSERDETAIL = 24;

  private static final int LAYOUT_FRAGMENTMAIN = 25;

  private static final int LAYOUT_FRAGMENTMAINTAB = 26;

  private static final int LAYOUT_FRAGMENTMAINTABREFRESH = 27;

  private static final int LAYOUT_FRAGMENTRELEASEPLAN = 28;

  private static final int LAYOUT_FRAGMENTSOCCERBET310 = 29;

  /**
   * Each constant name is LAYOUT_ followed by its layout name with underscores removed and letters
   * upper-cased, so layout_11xuan5_check_box_group becomes LAYOUT_LAYOUT11XUAN5CHECKBOXGROUP and
   * activity_about becomes LAYOUT_ACTIVITYABOUT.
   */
  private static final int LAYOUT_LAYOUT11XUAN5CHECKBOXGROUP = 30;

  private static final int LAYOUT_LAYOUTACTIONBARTITLE = 31;

  private static final int LAYOUT_LAYOUTACTIONBARRGS = 32;

  private static final int LAYOUT_LAYOUTACTIONBARRGSGAMELIST = 33;

  private static final int LAYOUT_LAYOUTAPPOXIMATIONS = 34;

  private static final int LAYOUT_LAYOUTAPPOXIMATIONSCONTENT = 35;

  private static final int LAYOUT_LAYOUTBANNERTABITEM = 36;

  private static final int LAYOUT_LAYOUTBAOZHOUTV = 37;

  private static final int LAYOUT_LAYOUTBETORDERCOPYFILTERWINDOW = 38;

  private static final int LAYOUT_LAYOUTBETORDERCOPYITEM = 39;

  private static final int LAYOUT_LAYOUTBETORDERCOPYITEMTEXT = 40;

  private static final int LAYOUT_LAYOUTBETORDERDETAILDIGITITEM = 41;

  private static final int LAYOUT_LAYOUTBETORDERDETAILLOCK = 42;

  private static final int LAYOUT_LAYOUTBETORDERDETAILSFCITEM = 43;

  private static final int LAYOUT_LAYOUTBETORDERDETAILSPORTTERYITEM = 44;

  private static final int LAYOUT_LAYOUTBETORDERDETAILSPORTTERYPLAYCODE = 45;

  /**
   * The two playcode constants differ only by the trailing 2. They name two layouts with two tags
   * and two cases, and their binding classes are not the same.
   */
  private static final int LAYOUT_LAYOUTBETORDERDETAILSPORTTERYPLAYCODE2 = 46;

  private static final int LAYOUT_LAYOUTBETORDERLEVEL = 47;

  private static final int LAYOUT_LAYOUTCBTVAGREEMENT = 48;

  private static final int LAYOUT_LAYOUTCHECKBOXBLUE = 49;

  /**
   * Id 50 is the last one handled by internalGetViewDataBinding0: (50 - 1) / 50 = 0, while the
   * next id gives (51 - 1) / 50 = 1.
   */
  private static final int LAYOUT_LAYOUTDANTAGLAYOUT = 50;

  /**
   * Id 51 opens the second group, which internalGetViewDataBinding1 serves up to id 100.
   */
  private static final int LAYOUT_LAYOUTDISCOUNTPACKAGE = 51;

  private static final int LAYOUT_LAYOUTDISCOUNTPACKAGECONTENT = 52;

  private static final int LAYOUT_LAYOUTDISCOUNTPACKAGEDETAILRECITEM = 53;

  private static final int LAYOUT_LAYOUTDISCOUNTPACKAGEFOOTER = 54;

  /**
   * Id 55 is the one layout that also appears in the View[] overload of getDataBinder, so it can
   * be bound from a single root view or from an array of root views.
   */
  private static final int LAYOUT_LAYOUTDISCOUNTPACKAGETIPS = 55;

  private static final int LAYOUT_LAYOUTDISCOUNTPACKAGETITLEHEADER = 56;

  private static final int LAYOUT_LAYOUTEXPERTLISTITEMFOOTER = 57;

  private static final int LAYOUT_LAYOUTEXPERTMYFOCUSITEM = 58;

  private static final int LAYOUT_LAYOUTEXPERTMYRANKITEM = 59;

  /**
   * The ids follow the sorted order of the layout names, compared character by character. That is
   * why layout_expert_myfocus_empty_view comes after layout_expert_my_rank_item: "my_" sorts
   * before "myf" because the underscore is the lower character. If a new layout is numbered by
   * that order, every later constant shifts by one, and an id next to a multiple of 50 moves to
   * the next switch method.
   */
  private static final int LAYOUT_LAYOUTEXPERTMYFOCUSEMPTYVIEW = 60;

  private static final int LAYOUT_LAYOUTEXPERTRANKITEM = 61;

  private static final int LAYOUT_LAYOUTFOCUSGAME = 62;

  private static final int LAYOUT_LAYOUTGAMEFILTERCHECKBOX = 63;

  private static final int LAYOUT_LAYOUTGAMELISTDATEITEM = 64;

  private static final int LAYOUT_LAYOUTGAMELISTITEM = 65;

  private static final int LAYOUT_LAYOUTGRIDVIEW = 66;

  private static final int LAYOUT_LAYOUTGROUPDATE = 67;

  private static final int LAYOUT_LAYOUTGROUPROW = 68;

  private static final int LAYOUT_LAYOUTHOTMASTERITEM = 69;

  private static final int LAYOUT_LAYOUTIVGAMERESULT = 70;

  private static final int LAYOUT_LAYOUTKUAIXUN = 71;

  private static final int LAYOUT_LAYOUTLEFTDIGITRIGHTPART = 72;

  private static final int LAYOUT_LAYOUTLEFTVSRIGHT = 73;

  private static final int LAYOUT_LAYOUTLEFTVSRIGHTPART = 74;

  private static final int LAYOUT_LAYOUTLOTTERYOPENITEM = 75;

  private static final int LAYOUT_LAYOUTLOTTERYOPENITEM2 = 76;

  private static final int LAYOUT_LAYOUTLOTTERYOPENITEM3 = 77;

  private static final int LAYOUT_LAYOUTMAINBANNER = 78;

  private static final int LAYOUT_LAYOUTMAINDIGITLUCKNUMBER = 79;

  private static final int LAYOUT_LAYOUTMAINDISCOUNTPACKAGE = 80;

  private static final int LAYOUT_LAYOUTMAINDISCOUNTPACKAGEFOOTER = 81;

  private static final int LAYOUT_LAYOUTMAINHEADER = 82;

  private static final int LAYOUT_LAYOUTMAINRADIOGROUP = 83;

  private static final int LAYOUT_LAYOUTMAINTABADBANNERPOS4 = 84;

  private static final int LAYOUT_LAYOUTMAINTABADBANNERPOS56 = 85;

  private static final int LAYOUT_LAYOUTMAINTABFOOTER = 86;

  private static final int LAYOUT_LAYOUTMAINTABHEADER = 87;

  private static final int LAYOUT_LAYOUTMAINTITLEHEADER = 88;

  private static final int LAYOUT_LAYOUTMAINTITLEHEADER2 = 89;

  private static final int LAYOUT_LAYOUTMAINTITLEHEADER3 = 90;

  private static final int LAYOUT_LAYOUTMASTERITEM4INVENTORY = 91;

  private static final int LAYOUT_LAYOUTMASTERITEM4INVENTORYSPF = 92;

  private static final int LAYOUT_LAYOUTMASTERRECORDAPPOXIMATIONSITEM = 93;

  private static final int LAYOUT_LAYOUTMASTERRECORDDIGITITEM = 94;

  private static final int LAYOUT_LAYOUTMASTERRECORDHEADER = 95;

  private static final int LAYOUT_LAYOUTMASTERRECORDRANKITEM = 96;

  private static final int LAYOUT_LAYOUTMASTERRECORDRECORD = 97;

  private static final int LAYOUT_LAYOUTMASTERRECORDSPORTITEM = 98;

  private static final int LAYOUT_LAYOUTMASTERRECORDTEXT = 99;

  /**
   * Id 100 closes the second group: (100 - 1) / 50 = 1.
   */
  private static final int LAYOUT_LAYOUTMESSAGECENTERITEM = 100;

  /**
   * Ids 101 to 150 go to internalGetViewDataBinding2, since (101 - 1) / 50 = 2.
   */
  private static final int LAYOUT_LAYOUTMSGCODEEDIT = 101;

  private static final int LAYOUT_LAYOUTMYDISCOUNTPACKAGECONTENT = 102;

  private static final int LAYOUT_LAYOUTNEGATIVEPOSITIVEBTN = 103;

  private static final int LAYOUT_LAYOUTNEWSITEM = 104;

  private static final int LAYOUT_LAYOUTNEWSITEM1 = 105;

  private static final int LAYOUT_LAYOUTPOSTDETAILSANNOUNCEMENT = 106;

  private static final int LAYOUT_LAYOUTPOSTDETAILSCONTENT = 107;

  private static final int LAYOUT_LAYOUTPOSTDETAILSFC3DPL3RESULT = 108;

  private static final int LAYOUT_LAYOUTPOSTDETAILSGAMEVS = 109;

  private static final int LAYOUT_LAYOUTPOSTDETAILSGAOPIN = 110;

  private static final int LAYOUT_LAYOUTPOSTDETAILSGAOPINBTN = 111;

  private static final int LAYOUT_LAYOUTPOSTDETAILSGAOPINREMAINTIME = 112;

  private static final int LAYOUT_LAYOUTPOSTDETAILSODDS = 113;

  private static final int LAYOUT_LAYOUTPOSTDETAILSREMAINTIME4SALE = 114;

  private static final int LAYOUT_LAYOUTPOSTDETAILSSSQDLTRESULT = 115;

  private static final int LAYOUT_LAYOUTPOSTDETAILSTITLE = 116;

  private static final int LAYOUT_LAYOUTPOSTDETAILSYUEGAO = 117;

  private static final int LAYOUT_LAYOUTPOSTDETAILSZJQODDS = 118;

  private static final int LAYOUT_LAYOUTPOSTPRICEITEM = 119;

  private static final int LAYOUT_LAYOUTPOSTTEXTCONTENT = 120;

  private static final int LAYOUT_LAYOUTPURCHASEDRECORDITEM = 121;

  private static final int LAYOUT_LAYOUTPUSHMASTERITEM = 122;

  private static final int LAYOUT_LAYOUTPUSHONOFFITEM = 123;

  private static final int LAYOUT_LAYOUTRECMASTERITEM = 124;

  /**
   * Ids 125 to 136 carry the release_plan name. All of them fall in the third group, so their
   * cases sit together in internalGetViewDataBinding2.
   */
  private static final int LAYOUT_LAYOUTRELEASEPLANCHILDHEADER = 125;

  private static final int LAYOUT_LAYOUTRELEASEPLANJLODDSCHECKBOX = 126;

  private static final int LAYOUT_LAYOUTRELEASEPLANJLSFCONTENT = 127;

  private static final int LAYOUT_LAYOUTRELEASEPLANJLSFCONTENTPART = 128;

  private static final int LAYOUT_LAYOUTRELEASEPLANJLSFCONTENTPART2 = 129;

  private static final int LAYOUT_LAYOUTRELEASEPLANJZSPFCONTENT = 130;

  private static final int LAYOUT_LAYOUTRELEASEPLANJZSPFCONTENTPART = 131;

  private static final int LAYOUT_LAYOUTRELEASEPLANJZZJQCONTENTPART = 132;

  private static final int LAYOUT_LAYOUTRELEASEPLANODDSCHECKBOX = 133;

  private static final int LAYOUT_LAYOUTRELEASEPLANODDSRADIOBTN = 134;

  private static final int LAYOUT_LAYOUTRELEASEPLANSFCONTENT = 135;

  private static final int LAYOUT_LAYOUTRELEASEPLANSFCONTENTPART = 136;

  private static final int LAYOUT_LAYOUTSLIDINGTAB = 137;

  private static final int LAYOUT_LAYOUTSLIDINGTABDISTRIBUTE = 138;

  private static final int LAYOUT_LAYOUTSOCCERBET310HEADER = 139;

  private static final int LAYOUT_LAYOUTSOCCERBET310ITEM = 140;

  private static final int LAYOUT_LAYOUTSOCCERBET310TABLE = 141;

  private static final int LAYOUT_LAYOUTSOCCERBET310VS = 142;

  private static final int LAYOUT_LAYOUTSOCCERBET310VSGROUP = 143;

  private static final int LAYOUT_LAYOUTSOCCERBETVERTICALVS = 144;

  private static final int LAYOUT_LAYOUTSSQDLTCHECKGROUP = 145;

  private static final int LAYOUT_LAYOUTTAB = 146;

  private static final int LAYOUT_LAYOUTTITLETEXT = 147;

  private static final int LAYOUT_LAYOUTTOPPREDICTIONS = 148;

  private static final int LAYOUT_LAYOUTTOPPREDICTIONSCONTENT = 149;

  /**
   * Id 150 is the last one in the third group, because (150 - 1) / 50 = 2.
   */
  private static final int LAYOUT_LAYOUTTVDIAMOND = 150;

  /**
   * The fourth group starts here. With ids 151 to 156 it holds six layouts, all handled by
   * internalGetViewDataBinding3.
   */
  private static final int LAYOUT_LAYOUTTVGAMERECORD = 151;

  private static final int LAYOUT_LAYOUTWORLDCUP = 152;

  private static final int LAYOUT_LAYOUTWORLDCUPGAME = 153;

  private static final int LAYOUT_LOTTERYBALLCHECKBOX = 154;

  private static final int LAYOUT_VIEWDARENTOP = 155;

  /**
   * The highest id, 156, equals the number of layouts registered and the initial capacity given to
   * both INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys.
   */
  private static final int LAYOUT_VIEWDARENTOPZHOUGUAN = 156;

  /**
   * The keys are the layout ids that getDataBinder receives as layoutId, and the values are the
   * dense constants above. A SparseIntArray keeps its int keys sorted and unboxed, so each lookup
   * is a binary search over 156 keys with no Integer objects created. The capacity of 156 matches
   * the number of puts in the static block, and the array would grow if more entries were added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(156);

  static {
    // Runs once, when DataBinderMapperImpl is initialized, so the table is complete before any
    // instance method can read it. A layout that is missing here is unknown to getDataBinder even
    // if it has a case below: the lookup yields 0 and the call returns null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bet_order_copy_center, LAYOUT_ACTIVITYBETORDERCOPYCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bet_order_copy_detail, LAYOUT_ACTIVITYBETORDERCOPYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_blank, LAYOUT_ACTIVITYBLANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_demo, LAYOUT_ACTIVITYDEMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_digit_lottery_number_select, LAYOUT_ACTIVITYDIGITLOTTERYNUMBERSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_discount_package, LAYOUT_ACTIVITYDISCOUNTPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_discount_package_deatil, LAYOUT_ACTIVITYDISCOUNTPACKAGEDEATIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_filter, LAYOUT_ACTIVITYGAMEFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_list, LAYOUT_ACTIVITYGAMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_infospush_setting_new_2, LAYOUT_ACTIVITYINFOSPUSHSETTINGNEW2);
    // Worked example: the key put here maps to 12. getDataBinder computes (12 - 1) / 50 = 0 and
    // calls internalGetViewDataBinding0, where the LAYOUT_ACTIVITYLOGIN case builds
    // LoginBindingImpl if the root's tag is "layout/activity_login_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lottery_select, LAYOUT_ACTIVITYLOTTERYSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_master_record, LAYOUT_ACTIVITYMASTERRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_master_record_old, LAYOUT_ACTIVITYMASTERRECORDOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_post_details_page, LAYOUT_ACTIVITYPOSTDETAILSPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_post_experience, LAYOUT_ACTIVITYPOSTEXPERIENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_post_succeed, LAYOUT_ACTIVITYPOSTSUCCEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_go, LAYOUT_ACTIVITYREGISTERGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_release_edit, LAYOUT_ACTIVITYRELEASEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_release_lottery_plan, LAYOUT_ACTIVITYRELEASELOTTERYPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_expert_list, LAYOUT_FRAGMENTEXPERTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_expert_my_focus_list, LAYOUT_FRAGMENTEXPERTMYFOCUSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_guesser_detail, LAYOUT_FRAGMENTGUESSERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_tab, LAYOUT_FRAGMENTMAINTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_tab_refresh, LAYOUT_FRAGMENTMAINTABREFRESH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_release_plan, LAYOUT_FRAGMENTRELEASEPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_soccer_bet310, LAYOUT_FRAGMENTSOCCERBET310);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_11xuan5_check_box_group, LAYOUT_LAYOUT11XUAN5CHECKBOXGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_action_bar_title, LAYOUT_LAYOUTACTIONBARTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_actionbar_rgs, LAYOUT_LAYOUTACTIONBARRGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_actionbar_rgs_game_list, LAYOUT_LAYOUTACTIONBARRGSGAMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_appoximations, LAYOUT_LAYOUTAPPOXIMATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_appoximations_content, LAYOUT_LAYOUTAPPOXIMATIONSCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_banner_tab_item, LAYOUT_LAYOUTBANNERTABITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_baozhou_tv, LAYOUT_LAYOUTBAOZHOUTV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bet_order_copy_filter_window, LAYOUT_LAYOUTBETORDERCOPYFILTERWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bet_order_copy_item, LAYOUT_LAYOUTBETORDERCOPYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bet_order_copy_item_text, LAYOUT_LAYOUTBETORDERCOPYITEMTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bet_order_detail_digit_item, LAYOUT_LAYOUTBETORDERDETAILDIGITITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bet_order_detail_lock, LAYOUT_LAYOUTBETORDERDETAILLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bet_order_detail_sfc_item, LAYOUT_LAYOUTBETORDERDETAILSFCITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bet_order_detail_sporttery_item, LAYOUT_LAYOUTBETORDERDETAILSPORTTERYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bet_order_detail_sporttery_playcode, LAYOUT_LAYOUTBETORDERDETAILSPORTTERYPLAYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bet_order_detail_sporttery_playcode2, LAYOUT_LAYOUTBETORDERDETAILSPORTTERYPLAYCODE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bet_order_level, LAYOUT_LAYOUTBETORDERLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cb_tv_agreement, LAYOUT_LAYOUTCBTVAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_check_box_blue, LAYOUT_LAYOUTCHECKBOXBLUE);
    // This is the last put of the first group. The puts follow the constants in order, but that
    // order carries no meaning, because a SparseIntArray places each key in sorted position when
    // it is inserted.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dan_tag_layout, LAYOUT_LAYOUTDANTAGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_discount_package, LAYOUT_LAYOUTDISCOUNTPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_discount_package_content, LAYOUT_LAYOUTDISCOUNTPACKAGECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_discount_package_detail_rec_item, LAYOUT_LAYOUTDISCOUNTPACKAGEDETAILRECITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_discount_package_footer, LAYOUT_LAYOUTDISCOUNTPACKAGEFOOTER);
    // The tips layout is registered once. Both getDataBinder overloads find it through this same
    // entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_discount_package_tips, LAYOUT_LAYOUTDISCOUNTPACKAGETIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_discount_package_title_header, LAYOUT_LAYOUTDISCOUNTPACKAGETITLEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_expert_list_item_footer, LAYOUT_LAYOUTEXPERTLISTITEMFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_expert_my_focus_item, LAYOUT_LAYOUTEXPERTMYFOCUSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_expert_my_rank_item, LAYOUT_LAYOUTEXPERTMYRANKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_expert_myfocus_empty_view, LAYOUT_LAYOUTEXPERTMYFOCUSEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_expert_rank_item, LAYOUT_LAYOUTEXPERTRANKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_focus_game, LAYOUT_LAYOUTFOCUSGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_game_filter_check_box, LAYOUT_LAYOUTGAMEFILTERCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_game_list_date_item, LAYOUT_LAYOUTGAMELISTDATEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_game_list_item, LAYOUT_LAYOUTGAMELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_grid_view, LAYOUT_LAYOUTGRIDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_group_date, LAYOUT_LAYOUTGROUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_group_row, LAYOUT_LAYOUTGROUPROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_hot_master_item, LAYOUT_LAYOUTHOTMASTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_iv_game_result, LAYOUT_LAYOUTIVGAMERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_kuaixun, LAYOUT_LAYOUTKUAIXUN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_left_digit_right_part, LAYOUT_LAYOUTLEFTDIGITRIGHTPART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_left_vs_right, LAYOUT_LAYOUTLEFTVSRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_left_vs_right_part, LAYOUT_LAYOUTLEFTVSRIGHTPART);
    // Two keys must not share a value. If two layout ids mapped to one internal id, both would
    // reach a single case, which accepts only one tag literal, and the other layout would always
    // fail with IllegalArgumentException.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_lottery_open_item, LAYOUT_LAYOUTLOTTERYOPENITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_lottery_open_item2, LAYOUT_LAYOUTLOTTERYOPENITEM2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_lottery_open_item3, LAYOUT_LAYOUTLOTTERYOPENITEM3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_banner, LAYOUT_LAYOUTMAINBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_digit_lucknumber, LAYOUT_LAYOUTMAINDIGITLUCKNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_discount_package, LAYOUT_LAYOUTMAINDISCOUNTPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_discount_package_footer, LAYOUT_LAYOUTMAINDISCOUNTPACKAGEFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_header, LAYOUT_LAYOUTMAINHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_radio_group, LAYOUT_LAYOUTMAINRADIOGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_tab_ad_banner_pos4, LAYOUT_LAYOUTMAINTABADBANNERPOS4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_tab_ad_banner_pos5_6, LAYOUT_LAYOUTMAINTABADBANNERPOS56);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_tab_footer, LAYOUT_LAYOUTMAINTABFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_tab_header, LAYOUT_LAYOUTMAINTABHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_title_header, LAYOUT_LAYOUTMAINTITLEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_title_header_2, LAYOUT_LAYOUTMAINTITLEHEADER2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_title_header_3, LAYOUT_LAYOUTMAINTITLEHEADER3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_master_item_4_inventory, LAYOUT_LAYOUTMASTERITEM4INVENTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_master_item_4_inventory_spf, LAYOUT_LAYOUTMASTERITEM4INVENTORYSPF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_master_record_appoximations_item, LAYOUT_LAYOUTMASTERRECORDAPPOXIMATIONSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_master_record_digit_item, LAYOUT_LAYOUTMASTERRECORDDIGITITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_master_record_header, LAYOUT_LAYOUTMASTERRECORDHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_master_record_rank_item, LAYOUT_LAYOUTMASTERRECORDRANKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_master_record_record, LAYOUT_LAYOUTMASTERRECORDRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_master_record_sport_item, LAYOUT_LAYOUTMASTERRECORDSPORTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_master_record_text, LAYOUT_LAYOUTMASTERRECORDTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_message_center_item, LAYOUT_LAYOUTMESSAGECENTERITEM);
    // From this put on, the values are above 100, so their bindings are made in
    // internalGetViewDataBinding2, or in internalGetViewDataBinding3 once they pass 150.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_msg_code_edit, LAYOUT_LAYOUTMSGCODEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_my_discount_package_content, LAYOUT_LAYOUTMYDISCOUNTPACKAGECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_negative_positive_btn, LAYOUT_LAYOUTNEGATIVEPOSITIVEBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_news_item, LAYOUT_LAYOUTNEWSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_news_item1, LAYOUT_LAYOUTNEWSITEM1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_post_details_announcement, LAYOUT_LAYOUTPOSTDETAILSANNOUNCEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_post_details_content, LAYOUT_LAYOUTPOSTDETAILSCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_post_details_fc3d_pl3_result, LAYOUT_LAYOUTPOSTDETAILSFC3DPL3RESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_post_details_game_vs, LAYOUT_LAYOUTPOSTDETAILSGAMEVS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_post_details_gaopin, LAYOUT_LAYOUTPOSTDETAILSGAOPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_post_details_gaopin_btn, LAYOUT_LAYOUTPOSTDETAILSGAOPINBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_post_details_gaopin_remain_time, LAYOUT_LAYOUTPOSTDETAILSGAOPINREMAINTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_post_details_odds, LAYOUT_LAYOUTPOSTDETAILSODDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_post_details_remain_time_4_sale, LAYOUT_LAYOUTPOSTDETAILSREMAINTIME4SALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_post_details_ssq_dlt_result, LAYOUT_LAYOUTPOSTDETAILSSSQDLTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_post_details_title, LAYOUT_LAYOUTPOSTDETAILSTITLE);
    // A repeated key would overwrite the earlier entry, because SparseIntArray.put replaces the
    // value already stored for that key. The last put for a layout id would win.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_post_details_yuegao, LAYOUT_LAYOUTPOSTDETAILSYUEGAO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_post_details_zjq_odds, LAYOUT_LAYOUTPOSTDETAILSZJQODDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_post_price_item, LAYOUT_LAYOUTPOSTPRICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_post_text_content, LAYOUT_LAYOUTPOSTTEXTCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_purchased_record_item, LAYOUT_LAYOUTPURCHASEDRECORDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_push_master_item, LAYOUT_LAYOUTPUSHMASTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_push_on_off_item, LAYOUT_LAYOUTPUSHONOFFITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_rec_master_item, LAYOUT_LAYOUTRECMASTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_release_plan_child_header, LAYOUT_LAYOUTRELEASEPLANCHILDHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_release_plan_jl_odds_check_box, LAYOUT_LAYOUTRELEASEPLANJLODDSCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_release_plan_jl_sf_content, LAYOUT_LAYOUTRELEASEPLANJLSFCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_release_plan_jl_sf_content_part, LAYOUT_LAYOUTRELEASEPLANJLSFCONTENTPART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_release_plan_jl_sf_content_part_2, LAYOUT_LAYOUTRELEASEPLANJLSFCONTENTPART2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_release_plan_jz_spf_content, LAYOUT_LAYOUTRELEASEPLANJZSPFCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_release_plan_jz_spf_content_part, LAYOUT_LAYOUTRELEASEPLANJZSPFCONTENTPART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_release_plan_jz_zjq_content_part, LAYOUT_LAYOUTRELEASEPLANJZZJQCONTENTPART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_release_plan_odds_check_box, LAYOUT_LAYOUTRELEASEPLANODDSCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_release_plan_odds_radio_btn, LAYOUT_LAYOUTRELEASEPLANODDSRADIOBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_release_plan_sf_content, LAYOUT_LAYOUTRELEASEPLANSFCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_release_plan_sf_content_part, LAYOUT_LAYOUTRELEASEPLANSFCONTENTPART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sliding_tab, LAYOUT_LAYOUTSLIDINGTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sliding_tab_distribute, LAYOUT_LAYOUTSLIDINGTABDISTRIBUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_soccer_bet_310_header, LAYOUT_LAYOUTSOCCERBET310HEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_soccer_bet_310_item, LAYOUT_LAYOUTSOCCERBET310ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_soccer_bet_310_table, LAYOUT_LAYOUTSOCCERBET310TABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_soccer_bet_310_vs, LAYOUT_LAYOUTSOCCERBET310VS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_soccer_bet_310_vs_group, LAYOUT_LAYOUTSOCCERBET310VSGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_soccer_bet_vertical_vs, LAYOUT_LAYOUTSOCCERBETVERTICALVS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ssq_dlt_check_group, LAYOUT_LAYOUTSSQDLTCHECKGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tab, LAYOUT_LAYOUTTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title_text, LAYOUT_LAYOUTTITLETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_top_predictions, LAYOUT_LAYOUTTOPPREDICTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_top_predictions_content, LAYOUT_LAYOUTTOPPREDICTIONSCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tv_diamond, LAYOUT_LAYOUTTVDIAMOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tv_game_record, LAYOUT_LAYOUTTVGAMERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_world_cup, LAYOUT_LAYOUTWORLDCUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_world_cup_game, LAYOUT_LAYOUTWORLDCUPGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lottery_ball_check_box, LAYOUT_LOTTERYBALLCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_daren_top, LAYOUT_VIEWDARENTOP);
    // This is the last entry. The table then holds 156 pairs, one for each constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_daren_top_zhouguan, LAYOUT_VIEWDARENTOPZHOUGUAN);
  }

  /**
   * Lists the other mappers that the data binding framework can consult alongside this one. Here
   * there is a single mapper from the library's base adapters package. A new list is built on
   * every call, so the caller gets its own instance.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list is sized for its single element.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is required because this class has the same simple name,
    // DataBinderMapperImpl. An import of the library class would clash with it.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for internal ids 1 to 50. Each case compares the view's tag with the single
   * literal for its layout, returns a new binding on a match and throws IllegalArgumentException
   * otherwise. An id with no case here returns null. getDataBinder has already rejected a null
   * tag, so tag is never null when this runs.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Every case here either returns or throws, so none of them falls through, and none needs a
    // break.
    switch(internalId) {
      // Id 1 lands here because (1 - 1) / 50 = 0.
      case  LAYOUT_ACTIVITYABOUT: {
        // equals is called on the literal, not on tag. A tag of another type, such as an Integer,
        // therefore just fails the match and reaches the throw, instead of causing a
        // ClassCastException.
        if ("layout/activity_about_0".equals(tag)) {
          return new PhoneVersionBinding(component, view);
        }
        // The message appends the received tag, so a view inflated from some other layout but
        // passed under this layout id shows which tag it actually carried.
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBETORDERCOPYCENTER: {
        if ("layout/activity_bet_order_copy_center_0".equals(tag)) {
          // The tag must match exactly, including the _0 suffix. It is the same string
          // InnerLayoutIdLookup uses as the key for this layout, which keeps getLayoutId and this
          // case in agreement.
          return new ActivityBetOrderCopyCenterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bet_order_copy_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBETORDERCOPYDETAIL: {
        if ("layout/activity_bet_order_copy_detail_0".equals(tag)) {
          // This layout and layout_bet_order_copy_item (id 39) use two different classes:
          // BetOrderCopyBindingImpl here and BetOrderCopyBindingImpl2 there. Editing one class
          // leaves the other layout unchanged.
          return new BetOrderCopyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bet_order_copy_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBLANK: {
        if ("layout/activity_blank_0".equals(tag)) {
          // Class names and layout names do not line up in this table. To find which layout a
          // class binds, look at its case label, not the class name; here activity_blank is bound
          // by ImageBannerBinding.
          return new ImageBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_blank is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEMO: {
        if ("layout/activity_demo_0".equals(tag)) {
          return new SingleLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_demo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIGITLOTTERYNUMBERSELECT: {
        if ("layout/activity_digit_lottery_number_select_0".equals(tag)) {
          // Each constructor in these cases receives the component exactly as getDataBinder was
          // given it. Nothing in this class checks it, so a null component passed by a caller
          // reaches the constructor as null.
          return new BallSelectFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_digit_lottery_number_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDISCOUNTPACKAGE: {
        if ("layout/activity_discount_package_0".equals(tag)) {
          return new ActivityDiscountPackageBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_discount_package is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDISCOUNTPACKAGEDEATIL: {
        if ("layout/activity_discount_package_deatil_0".equals(tag)) {
          return new DiscountPackageDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_discount_package_deatil is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAMEFILTER: {
        if ("layout/activity_game_filter_0".equals(tag)) {
          return new GameSelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAMELIST: {
        if ("layout/activity_game_list_0".equals(tag)) {
          return new SimpleLinearBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINFOSPUSHSETTINGNEW2: {
        if ("layout/activity_infospush_setting_new_2_0".equals(tag)) {
          return new ActivityInfospushSettingNew2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_infospush_setting_new_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new LoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOTTERYSELECT: {
        if ("layout/activity_lottery_select_0".equals(tag)) {
          // TipsGridBindingImpl2 serves activity_lottery_select. TipsGridBindingImpl, a separate
          // class, is used for layout_expert_myfocus_empty_view (id 60) in
          // internalGetViewDataBinding1.
          return new TipsGridBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lottery_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMASTERRECORD: {
        if ("layout/activity_master_record_0".equals(tag)) {
          return new MasterDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_master_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMASTERRECORDOLD: {
        if ("layout/activity_master_record_old_0".equals(tag)) {
          // activity_master_record_old has its own case and its own class. activity_master_record
          // (id 14), in the case just above, is bound by MasterDetailBinding instead.
          return new RefreshPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_master_record_old is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOSTDETAILSPAGE: {
        if ("layout/activity_post_details_page_0".equals(tag)) {
          return new PostDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_post_details_page is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOSTEXPERIENCE: {
        if ("layout/activity_post_experience_0".equals(tag)) {
          return new ReleaseContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_post_experience is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOSTSUCCEED: {
        if ("layout/activity_post_succeed_0".equals(tag)) {
          return new PostActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_post_succeed is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGISTERGO: {
        if ("layout/activity_register_go_0".equals(tag)) {
          return new BannerFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register_go is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRELEASEEDIT: {
        if ("layout/activity_release_edit_0".equals(tag)) {
          return new ActivityReleaseEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_release_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRELEASELOTTERYPLAN: {
        if ("layout/activity_release_lottery_plan_0".equals(tag)) {
          // The class built here is named after a toolbar but binds activity_release_lottery_plan.
          // Search by the layout name, not the class name, when tracing which screen it belongs
          // to.
          return new ToolbarLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_release_lottery_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXPERTLIST: {
        if ("layout/fragment_expert_list_0".equals(tag)) {
          return new RecyclerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_expert_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXPERTMYFOCUSLIST: {
        if ("layout/fragment_expert_my_focus_list_0".equals(tag)) {
          // LinearBindingImpl and SimpleLinearBindingImpl (id 10) are separate classes for
          // separate layouts, despite their similar names.
          return new LinearBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_expert_my_focus_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGUESSERDETAIL: {
        if ("layout/fragment_guesser_detail_0".equals(tag)) {
          return new FragmentGuesserDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guesser_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAIN: {
        if ("layout/fragment_main_0".equals(tag)) {
          return new MainTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINTAB: {
        if ("layout/fragment_main_tab_0".equals(tag)) {
          return new FragmentMainTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINTABREFRESH: {
        if ("layout/fragment_main_tab_refresh_0".equals(tag)) {
          // fragment_main_tab and fragment_main_tab_refresh, ids 26 and 27, use different binding
          // classes even though their names share a prefix.
          return new RefreshRecyclerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_tab_refresh is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRELEASEPLAN: {
        if ("layout/fragment_release_plan_0".equals(tag)) {
          return new ErvSendBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_release_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSOCCERBET310: {
        if ("layout/fragment_soccer_bet310_0".equals(tag)) {
          // SoccerBet310Binding is only the fragment layout. The 310 header, item and vs layouts
          // (ids 139, 140, 142) use IssueCountBindingImpl, SoccerBet310Binding3 and
          // SoccerBet310ItemBindingImpl.
          return new SoccerBet310Binding(component, view);
        }
        // Raised when a view passed under the fragment_soccer_bet310 layout id carries some other
        // tag, for instance the tag of one of the 310 item layouts.
        throw new IllegalArgumentException("The tag for fragment_soccer_bet310 is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUT11XUAN5CHECKBOXGROUP: {
        if ("layout/layout_11xuan5_check_box_group_0".equals(tag)) {
          return new RadioGroupsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_11xuan5_check_box_group is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTACTIONBARTITLE: {
        if ("layout/layout_action_bar_title_0".equals(tag)) {
          // Written with its full package name, so it resolves without an import. The same holds
          // for the two cases that follow.
          return new com.brarevio.lotteryman.binding.TextViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_action_bar_title is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTACTIONBARRGS: {
        if ("layout/layout_actionbar_rgs_0".equals(tag)) {
          return new com.brarevio.lotteryman.binding.RadioGroupFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_actionbar_rgs is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTACTIONBARRGSGAMELIST: {
        if ("layout/layout_actionbar_rgs_game_list_0".equals(tag)) {
          // LayoutActionbarRgsGameListBinding follows its layout name, unlike the class chosen for
          // layout_actionbar_rgs in the previous case.
          return new com.brarevio.lotteryman.binding.LayoutActionbarRgsGameListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_actionbar_rgs_game_list is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTAPPOXIMATIONS: {
        if ("layout/layout_appoximations_0".equals(tag)) {
          // TopPredictionsBindingImpl is for layout_appoximations. NewsBriefBinding is for
          // layout_master_record_appoximations_item (id 93).
          return new TopPredictionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_appoximations is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTAPPOXIMATIONSCONTENT: {
        if ("layout/layout_appoximations_content_0".equals(tag)) {
          // The content layout of layout_appoximations is bound by NewsBriefItemBinding3, a
          // different class from the one its container uses.
          return new NewsBriefItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_appoximations_content is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBANNERTABITEM: {
        if ("layout/layout_banner_tab_item_0".equals(tag)) {
          return new BannerTabBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_banner_tab_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBAOZHOUTV: {
        if ("layout/layout_baozhou_tv_0".equals(tag)) {
          return new LayoutBaozhouTvBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_baozhou_tv is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBETORDERCOPYFILTERWINDOW: {
        if ("layout/layout_bet_order_copy_filter_window_0".equals(tag)) {
          // A filter window layout goes through the same tag check as screens and list items. The
          // mapper makes no distinction between kinds of layout.
          return new ConfirmSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bet_order_copy_filter_window is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBETORDERCOPYITEM: {
        if ("layout/layout_bet_order_copy_item_0".equals(tag)) {
          return new BetOrderCopyBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bet_order_copy_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBETORDERCOPYITEMTEXT: {
        if ("layout/layout_bet_order_copy_item_text_0".equals(tag)) {
          return new ItemTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bet_order_copy_item_text is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBETORDERDETAILDIGITITEM: {
        if ("layout/layout_bet_order_detail_digit_item_0".equals(tag)) {
          // DiscountTextBinding binds a bet-order digit item here. Its name does not point to this
          // layout, so trace it through this case.
          return new DiscountTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bet_order_detail_digit_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBETORDERDETAILLOCK: {
        if ("layout/layout_bet_order_detail_lock_0".equals(tag)) {
          return new PayTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bet_order_detail_lock is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBETORDERDETAILSFCITEM: {
        if ("layout/layout_bet_order_detail_sfc_item_0".equals(tag)) {
          return new LayoutBetOrderDetailSfcItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bet_order_detail_sfc_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBETORDERDETAILSPORTTERYITEM: {
        if ("layout/layout_bet_order_detail_sporttery_item_0".equals(tag)) {
          // DanTagLayoutBinding serves layout_bet_order_detail_sporttery_item, while
          // layout_dan_tag_layout (id 50) uses LayoutDanTagLayoutBinding. The two names are easy
          // to swap by mistake.
          return new DanTagLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bet_order_detail_sporttery_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBETORDERDETAILSPORTTERYPLAYCODE: {
        if ("layout/layout_bet_order_detail_sporttery_playcode_0".equals(tag)) {
          return new LayoutBetOrderDetailSportteryPlaycodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bet_order_detail_sporttery_playcode is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBETORDERDETAILSPORTTERYPLAYCODE2: {
        if ("layout/layout_bet_order_detail_sporttery_playcode2_0".equals(tag)) {
          // TextFragmentBinding belongs to the second playcode layout, id 46. The first one, id
          // 45, has its own class, LayoutBetOrderDetailSportteryPlaycodeBinding.
          return new TextFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bet_order_detail_sporttery_playcode2 is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBETORDERLEVEL: {
        if ("layout/layout_bet_order_level_0".equals(tag)) {
          return new LevelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bet_order_level is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCBTVAGREEMENT: {
        if ("layout/layout_cb_tv_agreement_0".equals(tag)) {
          return new AgreementBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_cb_tv_agreement is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCHECKBOXBLUE: {
        if ("layout/layout_check_box_blue_0".equals(tag)) {
          return new CopyCheckBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_check_box_blue is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDANTAGLAYOUT: {
        if ("layout/layout_dan_tag_layout_0".equals(tag)) {
          // This is the last case of the first group, id 50.
          return new LayoutDanTagLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dan_tag_layout is invalid. Received: " + tag);
      }
    }
    // Returns null, not an exception, for an id in this method's range that has no case.
    // getDataBinder passes that null straight back to its caller.
    return null;
  }

  /**
   * Builds bindings for internal ids 51 to 100 the same way internalGetViewDataBinding0 does:
   * match the tag literal and construct, or throw. For example, id 51 gives (51 - 1) / 50 = 1 and
   * id 100 gives 99 / 50 = 1, so both land here.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_LAYOUTDISCOUNTPACKAGE: {
        if ("layout/layout_discount_package_0".equals(tag)) {
          // DiscountPackageBinding binds layout_discount_package. The content layout (id 52) uses
          // DiscountPackageBindingImpl, and layout_my_discount_package_content (id 102) uses
          // DiscountPackageBinding2.
          return new DiscountPackageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_discount_package is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDISCOUNTPACKAGECONTENT: {
        if ("layout/layout_discount_package_content_0".equals(tag)) {
          return new DiscountPackageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_discount_package_content is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDISCOUNTPACKAGEDETAILRECITEM: {
        if ("layout/layout_discount_package_detail_rec_item_0".equals(tag)) {
          return new DiscountPackageDetailItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_discount_package_detail_rec_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDISCOUNTPACKAGEFOOTER: {
        if ("layout/layout_discount_package_footer_0".equals(tag)) {
          return new LayoutDiscountPackageFooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_discount_package_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDISCOUNTPACKAGETIPS: {
        if ("layout/layout_discount_package_tips_0".equals(tag)) {
          // Unlike the other cases, this one gives the constructor the root wrapped in a
          // one-element array. That is the same shape the View[] overload of getDataBinder passes
          // for this layout, so a single-root inflate and a multi-root inflate reach the same
          // NoteTextBinding constructor.
          return new NoteTextBinding(component, new View[]{view});
        }
        // A wrong tag throws here even though the layout id was found. Only an unknown layout id
        // produces null.
        throw new IllegalArgumentException("The tag for layout_discount_package_tips is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDISCOUNTPACKAGETITLEHEADER: {
        if ("layout/layout_discount_package_title_header_0".equals(tag)) {
          return new MainTitleBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_discount_package_title_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEXPERTLISTITEMFOOTER: {
        if ("layout/layout_expert_list_item_footer_0".equals(tag)) {
          return new NewsBriefBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_expert_list_item_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEXPERTMYFOCUSITEM: {
        if ("layout/layout_expert_my_focus_item_0".equals(tag)) {
          return new NewsBriefItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_expert_my_focus_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEXPERTMYRANKITEM: {
        if ("layout/layout_expert_my_rank_item_0".equals(tag)) {
          return new ExpertMyRankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_expert_my_rank_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEXPERTMYFOCUSEMPTYVIEW: {
        if ("layout/layout_expert_myfocus_empty_view_0".equals(tag)) {
          // TipsGridBindingImpl binds the empty view of the focus list, while TipsGridBindingImpl2
          // (id 13) binds activity_lottery_select.
          return new TipsGridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_expert_myfocus_empty_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEXPERTRANKITEM: {
        if ("layout/layout_expert_rank_item_0".equals(tag)) {
          return new RankItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_expert_rank_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFOCUSGAME: {
        if ("layout/layout_focus_game_0".equals(tag)) {
          return new FocusMatchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_focus_game is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTGAMEFILTERCHECKBOX: {
        if ("layout/layout_game_filter_check_box_0".equals(tag)) {
          return new LayoutGameFilterCheckBoxBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_game_filter_check_box is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTGAMELISTDATEITEM: {
        if ("layout/layout_game_list_date_item_0".equals(tag)) {
          // The date row and the game row of the game list, ids 64 and 65, use separate classes:
          // GameDateBindingImpl here and GameListItemBindingImpl in the next case.
          return new GameDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_game_list_date_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTGAMELISTITEM: {
        if ("layout/layout_game_list_item_0".equals(tag)) {
          return new GameListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_game_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTGRIDVIEW: {
        if ("layout/layout_grid_view_0".equals(tag)) {
          return new NoScrollGridBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_grid_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTGROUPDATE: {
        if ("layout/layout_group_date_0".equals(tag)) {
          return new ExpandDateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_group_date is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTGROUPROW: {
        if ("layout/layout_group_row_0".equals(tag)) {
          return new RankingRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_group_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOTMASTERITEM: {
        if ("layout/layout_hot_master_item_0".equals(tag)) {
          // HotmasterBinding3 binds the hot master list item. layout_main_tab_header (id 87) uses
          // HotMasterBinding, whose name differs only in letter case.
          return new HotmasterBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_hot_master_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTIVGAMERESULT: {
        if ("layout/layout_iv_game_result_0".equals(tag)) {
          return new SingleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_iv_game_result is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTKUAIXUN: {
        if ("layout/layout_kuaixun_0".equals(tag)) {
          return new PayRecordBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_kuaixun is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLEFTDIGITRIGHTPART: {
        if ("layout/layout_left_digit_right_part_0".equals(tag)) {
          return new LeftDigitRightBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_left_digit_right_part is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLEFTVSRIGHT: {
        if ("layout/layout_left_vs_right_0".equals(tag)) {
          // ItemNewsBriefBinding is also returned for layout_post_details_fc3d_pl3_result (id
          // 108), so a change to that class affects both layouts.
          return new ItemNewsBriefBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_left_vs_right is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLEFTVSRIGHTPART: {
        if ("layout/layout_left_vs_right_part_0".equals(tag)) {
          // ForecastItemBinding binds the left-vs-right part. ForecastItemBindingImpl, a separate
          // class, binds layout_post_details_title (id 116).
          return new ForecastItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_left_vs_right_part is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLOTTERYOPENITEM: {
        if ("layout/layout_lottery_open_item_0".equals(tag)) {
          return new LotteryOpenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_lottery_open_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLOTTERYOPENITEM2: {
        if ("layout/layout_lottery_open_item2_0".equals(tag)) {
          // layout_lottery_open_item2 is bound by LotteryOpenBinding, not by a class with a 2 in
          // its name. The plain layout_lottery_open_item, in the case above, gets
          // LotteryOpenBindingImpl.
          return new LotteryOpenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_lottery_open_item2 is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLOTTERYOPENITEM3: {
        if ("layout/layout_lottery_open_item3_0".equals(tag)) {
          return new LotteryOpenBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_lottery_open_item3 is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMAINBANNER: {
        if ("layout/layout_main_banner_0".equals(tag)) {
          return new BannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_main_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMAINDIGITLUCKNUMBER: {
        if ("layout/layout_main_digit_lucknumber_0".equals(tag)) {
          return new LotteryNumberBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_main_digit_lucknumber is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMAINDISCOUNTPACKAGE: {
        if ("layout/layout_main_discount_package_0".equals(tag)) {
          return new DiscountPackageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_main_discount_package is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMAINDISCOUNTPACKAGEFOOTER: {
        if ("layout/layout_main_discount_package_footer_0".equals(tag)) {
          // MoreFooterBinding here and MoreTextBinding (id 86) serve two different footer layouts.
          return new MoreFooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_main_discount_package_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMAINHEADER: {
        if ("layout/layout_main_header_0".equals(tag)) {
          return new HomeTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_main_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMAINRADIOGROUP: {
        if ("layout/layout_main_radio_group_0".equals(tag)) {
          return new LotteryTabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_main_radio_group is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMAINTABADBANNERPOS4: {
        if ("layout/layout_main_tab_ad_banner_pos4_0".equals(tag)) {
          return new EmptyableImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_main_tab_ad_banner_pos4 is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMAINTABADBANNERPOS56: {
        if ("layout/layout_main_tab_ad_banner_pos5_6_0".equals(tag)) {
          return new IconPairBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_main_tab_ad_banner_pos5_6 is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMAINTABFOOTER: {
        if ("layout/layout_main_tab_footer_0".equals(tag)) {
          return new MoreTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_main_tab_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMAINTABHEADER: {
        if ("layout/layout_main_tab_header_0".equals(tag)) {
          return new HotMasterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_main_tab_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMAINTITLEHEADER: {
        if ("layout/layout_main_title_header_0".equals(tag)) {
          // The three main title header layouts, ids 88 to 90, use MainTitleBindingImpl,
          // MainTitleBinding4 and TextPairBinding. MainTitleBinding2 belongs to
          // layout_discount_package_title_header (id 56) instead.
          return new MainTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_main_title_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMAINTITLEHEADER2: {
        if ("layout/layout_main_title_header_2_0".equals(tag)) {
          return new MainTitleBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_main_title_header_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMAINTITLEHEADER3: {
        if ("layout/layout_main_title_header_3_0".equals(tag)) {
          return new TextPairBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_main_title_header_3 is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMASTERITEM4INVENTORY: {
        if ("layout/layout_master_item_4_inventory_0".equals(tag)) {
          // HotmasterItemBinding is for this inventory item. MasterRecordBinding and
          // MasterRecordBindingImpl serve ids 97 and 98.
          return new HotmasterItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_master_item_4_inventory is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMASTERITEM4INVENTORYSPF: {
        if ("layout/layout_master_item_4_inventory_spf_0".equals(tag)) {
          return new HotmasterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_master_item_4_inventory_spf is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMASTERRECORDAPPOXIMATIONSITEM: {
        if ("layout/layout_master_record_appoximations_item_0".equals(tag)) {
          // NewsBriefBinding here, NewsBriefBinding3 (id 95) and NewsBriefBinding5 (id 57) are
          // three separate classes for three unrelated layouts.
          return new NewsBriefBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_master_record_appoximations_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMASTERRECORDDIGITITEM: {
        if ("layout/layout_master_record_digit_item_0".equals(tag)) {
          // JcDataItemBinding is also returned for layout_release_plan_odds_check_box (id 133), so
          // a change to this class affects both layouts.
          return new JcDataItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_master_record_digit_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMASTERRECORDHEADER: {
        if ("layout/layout_master_record_header_0".equals(tag)) {
          return new NewsBriefBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_master_record_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMASTERRECORDRANKITEM: {
        if ("layout/layout_master_record_rank_item_0".equals(tag)) {
          return new TextLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_master_record_rank_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMASTERRECORDRECORD: {
        if ("layout/layout_master_record_record_0".equals(tag)) {
          return new MasterRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_master_record_record is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMASTERRECORDSPORTITEM: {
        if ("layout/layout_master_record_sport_item_0".equals(tag)) {
          return new MasterRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_master_record_sport_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMASTERRECORDTEXT: {
        if ("layout/layout_master_record_text_0".equals(tag)) {
          // PercentContentBinding binds layout_master_record_text, id 99, one of the last two ids
          // in this group.
          return new PercentContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_master_record_text is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMESSAGECENTERITEM: {
        if ("layout/layout_message_center_item_0".equals(tag)) {
          // Id 100 is the last case in this method, since (100 - 1) / 50 = 1.
          return new MessageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_message_center_item is invalid. Received: " + tag);
      }
    }
    // Null here means an id from 51 to 100 that has no case. getDataBinder hands it back
    // unchanged.
    return null;
  }

  /**
   * Handles internal ids 101 to 150 with the same match, construct or throw pattern. For example,
   * id 120 gives (120 - 1) / 50 = 2, the value getDataBinder checks before calling this method.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_LAYOUTMSGCODEEDIT: {
        if ("layout/layout_msg_code_edit_0".equals(tag)) {
          // Id 101 is the first case here.
          return new EditWebBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_msg_code_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMYDISCOUNTPACKAGECONTENT: {
        if ("layout/layout_my_discount_package_content_0".equals(tag)) {
          return new DiscountPackageBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_my_discount_package_content is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNEGATIVEPOSITIVEBTN: {
        if ("layout/layout_negative_positive_btn_0".equals(tag)) {
          return new ButtonBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_negative_positive_btn is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNEWSITEM: {
        if ("layout/layout_news_item_0".equals(tag)) {
          // PayRecordBinding binds layout_news_item, while PayRecordBinding2 binds layout_kuaixun
          // (id 71) in the previous group.
          return new PayRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_news_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNEWSITEM1: {
        if ("layout/layout_news_item1_0".equals(tag)) {
          return new TitleImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_news_item1 is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOSTDETAILSANNOUNCEMENT: {
        if ("layout/layout_post_details_announcement_0".equals(tag)) {
          return new SimpleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_post_details_announcement is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOSTDETAILSCONTENT: {
        if ("layout/layout_post_details_content_0".equals(tag)) {
          return new ArticleInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_post_details_content is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOSTDETAILSFC3DPL3RESULT: {
        if ("layout/layout_post_details_fc3d_pl3_result_0".equals(tag)) {
          // This is the second layout bound by ItemNewsBriefBinding; the first is
          // layout_left_vs_right, id 73. Since both build the same class, only the layout id and
          // tag check tell the two uses apart.
          return new ItemNewsBriefBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_post_details_fc3d_pl3_result is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOSTDETAILSGAMEVS: {
        if ("layout/layout_post_details_game_vs_0".equals(tag)) {
          return new ForecastMatchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_post_details_game_vs is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOSTDETAILSGAOPIN: {
        if ("layout/layout_post_details_gaopin_0".equals(tag)) {
          // The three gaopin layouts, ids 110 to 112, are bound by ForecastExpandBinding,
          // ForecastMaxBindingImpl and ChargeClockBinding, one class each.
          return new ForecastExpandBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_post_details_gaopin is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOSTDETAILSGAOPINBTN: {
        if ("layout/layout_post_details_gaopin_btn_0".equals(tag)) {
          return new ForecastMaxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_post_details_gaopin_btn is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOSTDETAILSGAOPINREMAINTIME: {
        if ("layout/layout_post_details_gaopin_remain_time_0".equals(tag)) {
          return new ChargeClockBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_post_details_gaopin_remain_time is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOSTDETAILSODDS: {
        if ("layout/layout_post_details_odds_0".equals(tag)) {
          return new OddsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_post_details_odds is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOSTDETAILSREMAINTIME4SALE: {
        if ("layout/layout_post_details_remain_time_4_sale_0".equals(tag)) {
          return new CountdownBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_post_details_remain_time_4_sale is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOSTDETAILSSSQDLTRESULT: {
        if ("layout/layout_post_details_ssq_dlt_result_0".equals(tag)) {
          return new LotteryPlayTypeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_post_details_ssq_dlt_result is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOSTDETAILSTITLE: {
        if ("layout/layout_post_details_title_0".equals(tag)) {
          // ForecastItemBindingImpl binds the post title. ForecastItemBinding, a different class,
          // binds layout_left_vs_right_part (id 74).
          return new ForecastItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_post_details_title is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOSTDETAILSYUEGAO: {
        if ("layout/layout_post_details_yuegao_0".equals(tag)) {
          return new ImageUrlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_post_details_yuegao is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOSTDETAILSZJQODDS: {
        if ("layout/layout_post_details_zjq_odds_0".equals(tag)) {
          return new ZjqNumberBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_post_details_zjq_odds is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOSTPRICEITEM: {
        if ("layout/layout_post_price_item_0".equals(tag)) {
          return new RadioButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_post_price_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOSTTEXTCONTENT: {
        if ("layout/layout_post_text_content_0".equals(tag)) {
          // TextBinding binds layout_post_text_content. TextPairBinding (id 90) and
          // PaddedTextPairBinding (id 147) are other classes with similar names.
          return new TextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_post_text_content is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPURCHASEDRECORDITEM: {
        if ("layout/layout_purchased_record_item_0".equals(tag)) {
          return new PurchasedBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_purchased_record_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPUSHMASTERITEM: {
        if ("layout/layout_push_master_item_0".equals(tag)) {
          return new FavoriteItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_push_master_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPUSHONOFFITEM: {
        if ("layout/layout_push_on_off_item_0".equals(tag)) {
          return new SwitchTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_push_on_off_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTRECMASTERITEM: {
        if ("layout/layout_rec_master_item_0".equals(tag)) {
          return new NewsBriefUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_rec_master_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTRELEASEPLANCHILDHEADER: {
        if ("layout/layout_release_plan_child_header_0".equals(tag)) {
          // JcDataItemBinding4 binds the release plan child header, a different layout from the
          // two bound by JcDataItemBinding (ids 94 and 133).
          return new JcDataItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_release_plan_child_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTRELEASEPLANJLODDSCHECKBOX: {
        if ("layout/layout_release_plan_jl_odds_check_box_0".equals(tag)) {
          // The release-plan layouts use numbered classes that do not follow their ids.
          // SelectItemBindingImpl (a ReleasePlanBinding4) is for id 126, ReleasePlanBinding5 for
          // 127 and ReleasePlanBinding3 for 135.
          return new SelectItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_release_plan_jl_odds_check_box is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTRELEASEPLANJLSFCONTENT: {
        if ("layout/layout_release_plan_jl_sf_content_0".equals(tag)) {
          return new ReleasePlanBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_release_plan_jl_sf_content is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTRELEASEPLANJLSFCONTENTPART: {
        if ("layout/layout_release_plan_jl_sf_content_part_0".equals(tag)) {
          // The two jl sf content parts, ids 128 and 129, use ReleasePlanJcItemBindingImpl here
          // and ReleasePlanJlBindingImpl in the next case.
          return new ReleasePlanJcItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_release_plan_jl_sf_content_part is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTRELEASEPLANJLSFCONTENTPART2: {
        if ("layout/layout_release_plan_jl_sf_content_part_2_0".equals(tag)) {
          return new ReleasePlanJlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_release_plan_jl_sf_content_part_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTRELEASEPLANJZSPFCONTENT: {
        if ("layout/layout_release_plan_jz_spf_content_0".equals(tag)) {
          // The jz spf content (id 130) and its part (id 131) use ReleasePlanJcDataBinding and
          // ReleasePlanOddsBinding. The sf content part (id 136) uses ReleasePlanOddsBinding2.
          return new ReleasePlanJcDataBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_release_plan_jz_spf_content is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTRELEASEPLANJZSPFCONTENTPART: {
        if ("layout/layout_release_plan_jz_spf_content_part_0".equals(tag)) {
          return new ReleasePlanOddsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_release_plan_jz_spf_content_part is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTRELEASEPLANJZZJQCONTENTPART: {
        if ("layout/layout_release_plan_jz_zjq_content_part_0".equals(tag)) {
          return new LayoutReleasePlanJzZjqContentPartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_release_plan_jz_zjq_content_part is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTRELEASEPLANODDSCHECKBOX: {
        if ("layout/layout_release_plan_odds_check_box_0".equals(tag)) {
          // This is the second layout returning JcDataItemBinding. The first is
          // layout_master_record_digit_item, id 94, handled in internalGetViewDataBinding1.
          return new JcDataItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_release_plan_odds_check_box is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTRELEASEPLANODDSRADIOBTN: {
        if ("layout/layout_release_plan_odds_radio_btn_0".equals(tag)) {
          return new JcSpItemCheckBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_release_plan_odds_radio_btn is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTRELEASEPLANSFCONTENT: {
        if ("layout/layout_release_plan_sf_content_0".equals(tag)) {
          return new ReleasePlanBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_release_plan_sf_content is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTRELEASEPLANSFCONTENTPART: {
        if ("layout/layout_release_plan_sf_content_part_0".equals(tag)) {
          return new ReleasePlanOddsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_release_plan_sf_content_part is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSLIDINGTAB: {
        if ("layout/layout_sliding_tab_0".equals(tag)) {
          // layout_sliding_tab and its distribute variant, ids 137 and 138, use
          // SlidingTabBindingImpl and SlidingTabBinding3.
          return new SlidingTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sliding_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSLIDINGTABDISTRIBUTE: {
        if ("layout/layout_sliding_tab_distribute_0".equals(tag)) {
          return new SlidingTabBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sliding_tab_distribute is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSOCCERBET310HEADER: {
        if ("layout/layout_soccer_bet_310_header_0".equals(tag)) {
          // Id 139 starts the run of soccer bet layouts, ids 139 to 144, all handled in this
          // method.
          return new IssueCountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_soccer_bet_310_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSOCCERBET310ITEM: {
        if ("layout/layout_soccer_bet_310_item_0".equals(tag)) {
          return new SoccerBet310Binding3(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_soccer_bet_310_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSOCCERBET310TABLE: {
        if ("layout/layout_soccer_bet_310_table_0".equals(tag)) {
          // layout_soccer_bet_310_table is bound by SoccerBetVerticalVsBindingImpl, and
          // layout_soccer_bet_vertical_vs (id 144) by MatchResultBinding. The class names cross
          // over, so go by the case labels.
          return new SoccerBetVerticalVsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_soccer_bet_310_table is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSOCCERBET310VS: {
        if ("layout/layout_soccer_bet_310_vs_0".equals(tag)) {
          return new SoccerBet310ItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_soccer_bet_310_vs is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSOCCERBET310VSGROUP: {
        if ("layout/layout_soccer_bet_310_vs_group_0".equals(tag)) {
          return new GameVsHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_soccer_bet_310_vs_group is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSOCCERBETVERTICALVS: {
        if ("layout/layout_soccer_bet_vertical_vs_0".equals(tag)) {
          return new MatchResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_soccer_bet_vertical_vs is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSSQDLTCHECKGROUP: {
        if ("layout/layout_ssq_dlt_check_group_0".equals(tag)) {
          return new LayoutSsqDltCheckGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ssq_dlt_check_group is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTAB: {
        if ("layout/layout_tab_0".equals(tag)) {
          // TabLayoutBindingImpl binds layout_tab, id 146.
          return new TabLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTITLETEXT: {
        if ("layout/layout_title_text_0".equals(tag)) {
          return new PaddedTextPairBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_title_text is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTOPPREDICTIONS: {
        if ("layout/layout_top_predictions_0".equals(tag)) {
          // layout_top_predictions is bound by NewsBriefItemBinding, and its content layout (id
          // 149) by LayoutTopPredictionsContentBinding.
          return new NewsBriefItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_top_predictions is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTOPPREDICTIONSCONTENT: {
        if ("layout/layout_top_predictions_content_0".equals(tag)) {
          return new LayoutTopPredictionsContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_top_predictions_content is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTVDIAMOND: {
        if ("layout/layout_tv_diamond_0".equals(tag)) {
          // Id 150 is the last case of this method. Id 151 moves to internalGetViewDataBinding3
          // because (151 - 1) / 50 = 3.
          return new NewsBriefDiamondBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_tv_diamond is invalid. Received: " + tag);
      }
    }
    // Null for an id from 101 to 150 that has no case.
    return null;
  }

  /**
   * Handles the last six internal ids, 151 to 156. There is room for 44 more cases here; id 201
   * would give (201 - 1) / 50 = 4, which would need a fifth method and a fifth check in
   * getDataBinder.
   */
  private ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_LAYOUTTVGAMERECORD: {
        if ("layout/layout_tv_game_record_0".equals(tag)) {
          // LateRecordBinding2 binds layout_tv_game_record. layout_tv_diamond (id 150), its
          // neighbour by name, is handled in the previous method.
          return new LateRecordBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_tv_game_record is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTWORLDCUP: {
        if ("layout/layout_world_cup_0".equals(tag)) {
          // NewsLayoutBindingImpl binds layout_world_cup, and NewMatchListItemBinding binds its
          // game layout, id 153.
          return new NewsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_world_cup is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTWORLDCUPGAME: {
        if ("layout/layout_world_cup_game_0".equals(tag)) {
          return new NewMatchListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_world_cup_game is invalid. Received: " + tag);
      }
      case  LAYOUT_LOTTERYBALLCHECKBOX: {
        if ("layout/lottery_ball_check_box_0".equals(tag)) {
          // BallNumItemBindingImpl binds lottery_ball_check_box, id 154.
          return new BallNumItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lottery_ball_check_box is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWDARENTOP: {
        if ("layout/view_daren_top_0".equals(tag)) {
          // The two daren top views, ids 155 and 156, use UserCenterBindingImpl and
          // ZhankaiMasterBinding.
          return new UserCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_daren_top is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWDARENTOPZHOUGUAN: {
        if ("layout/view_daren_top_zhouguan_0".equals(tag)) {
          return new ZhankaiMasterBinding(component, view);
        }
        // Id 156 is the highest, so this is the last throw reachable through the single-view path.
        throw new IllegalArgumentException("The tag for view_daren_top_zhouguan is invalid. Received: " + tag);
      }
    }
    // Null for an id from 151 to 200 with no case. Ids 157 to 200 are not values in
    // INTERNAL_LAYOUT_ID_LOOKUP, so getDataBinder never passes them here.
    return null;
  }

  /**
   * Turns a layout id and its inflated root view into a binding. The layout id becomes an internal
   * id; 0 means the layout is unknown, and the result is null. A known layout whose root has no
   * tag fails with RuntimeException, and a tag that does not match fails with
   * IllegalArgumentException inside the switch method. Example: the tips layout maps to 55, (55 -
   * 1) / 50 = 1, and internalGetViewDataBinding1 builds NoteTextBinding from a one-element array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, and the check that follows treats that 0 as
    // an unknown layout.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown layouts skip the tag read entirely, so a view without a tag causes no error for
    // them; the method just returns null.
    if(internalId > 0) {
      // The tag comes from the view passed in, and each case compares it with its expected
      // literal.
      Object tag = view.getTag();
      if(tag == null) {
        // Raised before dispatch, so the switch methods can rely on tag not being null.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50 per lookup method
      if((internalId - 1) / 50 == 0) {
        // Ids 1 to 50. For example, id 29 gives 28 / 50 = 0.
        return internalGetViewDataBinding0(component, view, internalId, tag);
      }
      if((internalId - 1) / 50 == 1) {
        // Ids 51 to 100. For example, id 75 gives 74 / 50 = 1.
        return internalGetViewDataBinding1(component, view, internalId, tag);
      }
      if((internalId - 1) / 50 == 2) {
        // Ids 101 to 150. For example, id 120 gives 119 / 50 = 2.
        return internalGetViewDataBinding2(component, view, internalId, tag);
      }
      if((internalId - 1) / 50 == 3) {
        // Ids 151 to 200. For example, id 156 gives 155 / 50 = 3.
        return internalGetViewDataBinding3(component, view, internalId, tag);
      }
      // An id of 201 or more would end up here. None is registered, since the highest constant is
      // 156.
      return null;
    }
    // An unknown layout id gives null, with no exception.
    return null;
  }

  /**
   * Variant for a layout given as an array of root views. It handles only
   * layout_discount_package_tips; any other layout id, known or unknown, returns null rather than
   * a binding. The first view's tag decides the match, and the whole array goes to
   * NoteTextBinding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Null or empty input gives null before any lookup, which also keeps views[0] in range further
    // down.
    if (views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view overload, where 0 means unknown.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // Get the tag of the root view
      Object tag = views[0].getTag();
      // Only views[0] is checked. A null tag there throws, and the tags on the other views are not
      // read here.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // A switch with a single case. Any id other than LAYOUT_LAYOUTDISCOUNTPACKAGETIPS leaves the
      // switch and reaches the final return null.
      switch(internalId) {
        case LAYOUT_LAYOUTDISCOUNTPACKAGETIPS: {
          if("layout/layout_discount_package_tips_0".equals(tag)) {
            // The caller's array goes to the constructor as given. This is the same constructor
            // that the single-view case reaches with a one-element array.
            return new NoteTextBinding(component, views);
          }
          // A known tips layout whose first view has any other tag throws here, just as it does in
          // the single-view case.
          throw new IllegalArgumentException("The tag for layout_discount_package_tips is invalid. Received: " + tag);
        }
      }
    }
    // Covers unknown layout ids and every known layout other than the tips one; those layouts are
    // bound only through the single-view overload.
    return null;
  }

  /**
   * Maps a tag string back to the layout id that getDataBinder takes, the reverse of the tag
   * checks in the switch methods. Example: "layout/activity_login_0" returns the activity_login
   * layout id, which INTERNAL_LAYOUT_ID_LOOKUP then turns into 12. A null or unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A HashMap accepts a null key, so a null tag would look up to null and become 0 anyway.
    // Returning early gives the same answer without touching the map.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys triggers that class's static initializer, so the
    // map is built on the first call here, not when DataBinderMapperImpl itself is initialized.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key yields null. The check returns 0 instead of unboxing null, which would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric variable id into its name through InnerBrLookup. Ids 0 to 60 are known; any
   * other id returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, and the value is returned unchanged, so a
    // caller gets null for an unknown id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holder class: its table is built the first time sKeys is read, which is the first call to
   * convertBrIdToString. The JVM runs a class's static initializer once and completes it before
   * any thread can read the class's static fields.
   */
  private static class InnerBrLookup {
    /**
     * Holds 61 entries, keys 0 to 60. The capacity of 62 is only an initial size, not a limit.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(62);

    static {
      // Key 0 maps to "_all", and the named variables start at key 1.
      sKeys.put(0, "_all");
      sKeys.put(1, "upOddsName");
      sKeys.put(2, "isSoccer");
      sKeys.put(3, "paddingRight");
      sKeys.put(4, "pic");
      sKeys.put(5, "tips");
      sKeys.put(6, "url5");
      sKeys.put(7, "rightText");
      sKeys.put(8, "url6");
      sKeys.put(9, "number");
      sKeys.put(10, "itemName");
      sKeys.put(11, "isSsqDlt");
      sKeys.put(12, "odds");
      // "model", "model2", "modelA", "modelB" and "modelTaoTai" are distinct names with distinct
      // ids (13, 44, 55, 53 and 52). A lookup returns exactly one spelling per id.
      sKeys.put(13, "model");
      sKeys.put(14, "text");
      sKeys.put(15, "adapter");
      sKeys.put(16, "oddsDraw");
      sKeys.put(17, "textC");
      sKeys.put(18, "level");
      sKeys.put(19, "followStatus");
      sKeys.put(20, "textA");
      sKeys.put(21, "textB");
      sKeys.put(22, "league");
      sKeys.put(23, "upOdds");
      sKeys.put(24, "index");
      sKeys.put(25, "isChecked");
      // "islogin" here and "isLogin" at id 40 differ only in letter case and are separate ids.
      // convertBrIdToString returns whichever spelling belongs to the id asked for.
      sKeys.put(26, "islogin");
      sKeys.put(27, "downOddsName");
      sKeys.put(28, "playCode");
      sKeys.put(29, "leagueRank");
      sKeys.put(30, "oddsWin");
      sKeys.put(31, "isDigit");
      sKeys.put(32, "name");
      sKeys.put(33, "paddingLeft");
      sKeys.put(34, "activity");
      sKeys.put(35, "concede");
      sKeys.put(36, "title");
      sKeys.put(37, "isBasketball");
      sKeys.put(38, "content");
      sKeys.put(39, "moreText");
      sKeys.put(40, "isLogin");
      sKeys.put(41, "isWhiteTextColor");
      sKeys.put(42, "middleText");
      sKeys.put(43, "oddsName");
      sKeys.put(44, "model2");
      // "isDigital" (45) and "isDigit" (31) are also separate names with separate ids.
      sKeys.put(45, "isDigital");
      sKeys.put(46, "forecasttext");
      sKeys.put(47, "more");
      sKeys.put(48, "hideDivider");
      sKeys.put(49, "downOdds");
      sKeys.put(50, "isFinish");
      sKeys.put(51, "url");
      sKeys.put(52, "modelTaoTai");
      sKeys.put(53, "modelB");
      sKeys.put(54, "infoModel");
      sKeys.put(55, "modelA");
      sKeys.put(56, "objectModel");
      sKeys.put(57, "oddsLose");
      sKeys.put(58, "drawableRight");
      sKeys.put(59, "isDan");
      // Id 60 is the highest, so convertBrIdToString returns null for 61 and above.
      sKeys.put(60, "is2x1");
    }
  }

  /**
   * Holder for the map from tag to layout id used by getLayoutId. Like InnerBrLookup, it is built
   * the first time sKeys is read. Its keys must equal the tag literals in the switch methods
   * character for character, or a tag accepted there would give 0 here.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With the default load factor of 0.75, an initial capacity of 156 gives a table of 256
     * buckets and a resize threshold of 192, so the 156 puts below fit without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(156);

    static {
      // The values are the same layout ids that INTERNAL_LAYOUT_ID_LOOKUP uses as keys, so a
      // result from getLayoutId can be passed straight to getDataBinder.
      sKeys.put("layout/activity_about_0", com.brarevio.lotteryman.R.layout.activity_about);
      sKeys.put("layout/activity_bet_order_copy_center_0", com.brarevio.lotteryman.R.layout.activity_bet_order_copy_center);
      sKeys.put("layout/activity_bet_order_copy_detail_0", com.brarevio.lotteryman.R.layout.activity_bet_order_copy_detail);
      sKeys.put("layout/activity_blank_0", com.brarevio.lotteryman.R.layout.activity_blank);
      sKeys.put("layout/activity_demo_0", com.brarevio.lotteryman.R.layout.activity_demo);
      sKeys.put("layout/activity_digit_lottery_number_select_0", com.brarevio.lotteryman.R.layout.activity_digit_lottery_number_select);
      sKeys.put("layout/activity_discount_package_0", com.brarevio.lotteryman.R.layout.activity_discount_package);
      sKeys.put("layout/activity_discount_package_deatil_0", com.brarevio.lotteryman.R.layout.activity_discount_package_deatil);
      sKeys.put("layout/activity_game_filter_0", com.brarevio.lotteryman.R.layout.activity_game_filter);
      sKeys.put("layout/activity_game_list_0", com.brarevio.lotteryman.R.layout.activity_game_list);
      sKeys.put("layout/activity_infospush_setting_new_2_0", com.brarevio.lotteryman.R.layout.activity_infospush_setting_new_2);
      sKeys.put("layout/activity_login_0", com.brarevio.lotteryman.R.layout.activity_login);
      sKeys.put("layout/activity_lottery_select_0", com.brarevio.lotteryman.R.layout.activity_lottery_select);
      sKeys.put("layout/activity_master_record_0", com.brarevio.lotteryman.R.layout.activity_master_record);
      sKeys.put("layout/activity_master_record_old_0", com.brarevio.lotteryman.R.layout.activity_master_record_old);
      sKeys.put("layout/activity_post_details_page_0", com.brarevio.lotteryman.R.layout.activity_post_details_page);
      sKeys.put("layout/activity_post_experience_0", com.brarevio.lotteryman.R.layout.activity_post_experience);
      sKeys.put("layout/activity_post_succeed_0", com.brarevio.lotteryman.R.layout.activity_post_succeed);
      sKeys.put("layout/activity_register_go_0", com.brarevio.lotteryman.R.layout.activity_register_go);
      sKeys.put("layout/activity_release_edit_0", com.brarevio.lotteryman.R.layout.activity_release_edit);
      sKeys.put("layout/activity_release_lottery_plan_0", com.brarevio.lotteryman.R.layout.activity_release_lottery_plan);
      sKeys.put("layout/fragment_expert_list_0", com.brarevio.lotteryman.R.layout.fragment_expert_list);
      sKeys.put("layout/fragment_expert_my_focus_list_0", com.brarevio.lotteryman.R.layout.fragment_expert_my_focus_list);
      sKeys.put("layout/fragment_guesser_detail_0", com.brarevio.lotteryman.R.layout.fragment_guesser_detail);
      sKeys.put("layout/fragment_main_0", com.brarevio.lotteryman.R.layout.fragment_main);
      sKeys.put("layout/fragment_main_tab_0", com.brarevio.lotteryman.R.layout.fragment_main_tab);
      sKeys.put("layout/fragment_main_tab_refresh_0", com.brarevio.lotteryman.R.layout.fragment_main_tab_refresh);
      sKeys.put("layout/fragment_release_plan_0", com.brarevio.lotteryman.R.layout.fragment_release_plan);
      sKeys.put("layout/fragment_soccer_bet310_0", com.brarevio.lotteryman.R.layout.fragment_soccer_bet310);
      sKeys.put("layout/layout_11xuan5_check_box_group_0", com.brarevio.lotteryman.R.layout.layout_11xuan5_check_box_group);
      sKeys.put("layout/layout_action_bar_title_0", com.brarevio.lotteryman.R.layout.layout_action_bar_title);
      sKeys.put("layout/layout_actionbar_rgs_0", com.brarevio.lotteryman.R.layout.layout_actionbar_rgs);
      sKeys.put("layout/layout_actionbar_rgs_game_list_0", com.brarevio.lotteryman.R.layout.layout_actionbar_rgs_game_list);
      sKeys.put("layout/layout_appoximations_0", com.brarevio.lotteryman.R.layout.layout_appoximations);
      sKeys.put("layout/layout_appoximations_content_0", com.brarevio.lotteryman.R.layout.layout_appoximations_content);
      sKeys.put("layout/layout_banner_tab_item_0", com.brarevio.lotteryman.R.layout.layout_banner_tab_item);
      sKeys.put("layout/layout_baozhou_tv_0", com.brarevio.lotteryman.R.layout.layout_baozhou_tv);
      sKeys.put("layout/layout_bet_order_copy_filter_window_0", com.brarevio.lotteryman.R.layout.layout_bet_order_copy_filter_window);
      sKeys.put("layout/layout_bet_order_copy_item_0", com.brarevio.lotteryman.R.layout.layout_bet_order_copy_item);
      sKeys.put("layout/layout_bet_order_copy_item_text_0", com.brarevio.lotteryman.R.layout.layout_bet_order_copy_item_text);
      sKeys.put("layout/layout_bet_order_detail_digit_item_0", com.brarevio.lotteryman.R.layout.layout_bet_order_detail_digit_item);
      sKeys.put("layout/layout_bet_order_detail_lock_0", com.brarevio.lotteryman.R.layout.layout_bet_order_detail_lock);
      sKeys.put("layout/layout_bet_order_detail_sfc_item_0", com.brarevio.lotteryman.R.layout.layout_bet_order_detail_sfc_item);
      sKeys.put("layout/layout_bet_order_detail_sporttery_item_0", com.brarevio.lotteryman.R.layout.layout_bet_order_detail_sporttery_item);
      sKeys.put("layout/layout_bet_order_detail_sporttery_playcode_0", com.brarevio.lotteryman.R.layout.layout_bet_order_detail_sporttery_playcode);
      sKeys.put("layout/layout_bet_order_detail_sporttery_playcode2_0", com.brarevio.lotteryman.R.layout.layout_bet_order_detail_sporttery_playcode2);
      sKeys.put("layout/layout_bet_order_level_0", com.brarevio.lotteryman.R.layout.layout_bet_order_level);
      sKeys.put("layout/layout_cb_tv_agreement_0", com.brarevio.lotteryman.R.layout.layout_cb_tv_agreement);
      sKeys.put("layout/layout_check_box_blue_0", com.brarevio.lotteryman.R.layout.layout_check_box_blue);
      sKeys.put("layout/layout_dan_tag_layout_0", com.brarevio.lotteryman.R.layout.layout_dan_tag_layout);
      sKeys.put("layout/layout_discount_package_0", com.brarevio.lotteryman.R.layout.layout_discount_package);
      sKeys.put("layout/layout_discount_package_content_0", com.brarevio.lotteryman.R.layout.layout_discount_package_content);
      sKeys.put("layout/layout_discount_package_detail_rec_item_0", com.brarevio.lotteryman.R.layout.layout_discount_package_detail_rec_item);
      sKeys.put("layout/layout_discount_package_footer_0", com.brarevio.lotteryman.R.layout.layout_discount_package_footer);
      // The tips tag is registered once. getLayoutId makes no distinction between the single-view
      // and View[] paths.
      sKeys.put("layout/layout_discount_package_tips_0", com.brarevio.lotteryman.R.layout.layout_discount_package_tips);
      sKeys.put("layout/layout_discount_package_title_header_0", com.brarevio.lotteryman.R.layout.layout_discount_package_title_header);
      sKeys.put("layout/layout_expert_list_item_footer_0", com.brarevio.lotteryman.R.layout.layout_expert_list_item_footer);
      sKeys.put("layout/layout_expert_my_focus_item_0", com.brarevio.lotteryman.R.layout.layout_expert_my_focus_item);
      sKeys.put("layout/layout_expert_my_rank_item_0", com.brarevio.lotteryman.R.layout.layout_expert_my_rank_item);
      sKeys.put("layout/layout_expert_myfocus_empty_view_0", com.brarevio.lotteryman.R.layout.layout_expert_myfocus_empty_view);
      sKeys.put("layout/layout_expert_rank_item_0", com.brarevio.lotteryman.R.layout.layout_expert_rank_item);
      sKeys.put("layout/layout_focus_game_0", com.brarevio.lotteryman.R.layout.layout_focus_game);
      sKeys.put("layout/layout_game_filter_check_box_0", com.brarevio.lotteryman.R.layout.layout_game_filter_check_box);
      sKeys.put("layout/layout_game_list_date_item_0", com.brarevio.lotteryman.R.layout.layout_game_list_date_item);
      sKeys.put("layout/layout_game_list_item_0", com.brarevio.lotteryman.R.layout.layout_game_list_item);
      sKeys.put("layout/layout_grid_view_0", com.brarevio.lotteryman.R.layout.layout_grid_view);
      sKeys.put("layout/layout_group_date_0", com.brarevio.lotteryman.R.layout.layout_group_date);
      sKeys.put("layout/layout_group_row_0", com.brarevio.lotteryman.R.layout.layout_group_row);
      sKeys.put("layout/layout_hot_master_item_0", com.brarevio.lotteryman.R.layout.layout_hot_master_item);
      sKeys.put("layout/layout_iv_game_result_0", com.brarevio.lotteryman.R.layout.layout_iv_game_result);
      sKeys.put("layout/layout_kuaixun_0", com.brarevio.lotteryman.R.layout.layout_kuaixun);
      sKeys.put("layout/layout_left_digit_right_part_0", com.brarevio.lotteryman.R.layout.layout_left_digit_right_part);
      sKeys.put("layout/layout_left_vs_right_0", com.brarevio.lotteryman.R.layout.layout_left_vs_right);
      sKeys.put("layout/layout_left_vs_right_part_0", com.brarevio.lotteryman.R.layout.layout_left_vs_right_part);
      sKeys.put("layout/layout_lottery_open_item_0", com.brarevio.lotteryman.R.layout.layout_lottery_open_item);
      sKeys.put("layout/layout_lottery_open_item2_0", com.brarevio.lotteryman.R.layout.layout_lottery_open_item2);
      sKeys.put("layout/layout_lottery_open_item3_0", com.brarevio.lotteryman.R.layout.layout_lottery_open_item3);
      sKeys.put("layout/layout_main_banner_0", com.brarevio.lotteryman.R.layout.layout_main_banner);
      // Put order has no effect on lookups, since a HashMap does not keep insertion order. A
      // repeated key would replace the earlier value.
      sKeys.put("layout/layout_main_digit_lucknumber_0", com.brarevio.lotteryman.R.layout.layout_main_digit_lucknumber);
      sKeys.put("layout/layout_main_discount_package_0", com.brarevio.lotteryman.R.layout.layout_main_discount_package);
      sKeys.put("layout/layout_main_discount_package_footer_0", com.brarevio.lotteryman.R.layout.layout_main_discount_package_footer);
      sKeys.put("layout/layout_main_header_0", com.brarevio.lotteryman.R.layout.layout_main_header);
      sKeys.put("layout/layout_main_radio_group_0", com.brarevio.lotteryman.R.layout.layout_main_radio_group);
      sKeys.put("layout/layout_main_tab_ad_banner_pos4_0", com.brarevio.lotteryman.R.layout.layout_main_tab_ad_banner_pos4);
      sKeys.put("layout/layout_main_tab_ad_banner_pos5_6_0", com.brarevio.lotteryman.R.layout.layout_main_tab_ad_banner_pos5_6);
      sKeys.put("layout/layout_main_tab_footer_0", com.brarevio.lotteryman.R.layout.layout_main_tab_footer);
      sKeys.put("layout/layout_main_tab_header_0", com.brarevio.lotteryman.R.layout.layout_main_tab_header);
      sKeys.put("layout/layout_main_title_header_0", com.brarevio.lotteryman.R.layout.layout_main_title_header);
      sKeys.put("layout/layout_main_title_header_2_0", com.brarevio.lotteryman.R.layout.layout_main_title_header_2);
      sKeys.put("layout/layout_main_title_header_3_0", com.brarevio.lotteryman.R.layout.layout_main_title_header_3);
      sKeys.put("layout/layout_master_item_4_inventory_0", com.brarevio.lotteryman.R.layout.layout_master_item_4_inventory);
      sKeys.put("layout/layout_master_item_4_inventory_spf_0", com.brarevio.lotteryman.R.layout.layout_master_item_4_inventory_spf);
      sKeys.put("layout/layout_master_record_appoximations_item_0", com.brarevio.lotteryman.R.layout.layout_master_record_appoximations_item);
      sKeys.put("layout/layout_master_record_digit_item_0", com.brarevio.lotteryman.R.layout.layout_master_record_digit_item);
      sKeys.put("layout/layout_master_record_header_0", com.brarevio.lotteryman.R.layout.layout_master_record_header);
      sKeys.put("layout/layout_master_record_rank_item_0", com.brarevio.lotteryman.R.layout.layout_master_record_rank_item);
      sKeys.put("layout/layout_master_record_record_0", com.brarevio.lotteryman.R.layout.layout_master_record_record);
      sKeys.put("layout/layout_master_record_sport_item_0", com.brarevio.lotteryman.R.layout.layout_master_record_sport_item);
      sKeys.put("layout/layout_master_record_text_0", com.brarevio.lotteryman.R.layout.layout_master_record_text);
      sKeys.put("layout/layout_message_center_item_0", com.brarevio.lotteryman.R.layout.layout_message_center_item);
      sKeys.put("layout/layout_msg_code_edit_0", com.brarevio.lotteryman.R.layout.layout_msg_code_edit);
      sKeys.put("layout/layout_my_discount_package_content_0", com.brarevio.lotteryman.R.layout.layout_my_discount_package_content);
      sKeys.put("layout/layout_negative_positive_btn_0", com.brarevio.lotteryman.R.layout.layout_negative_positive_btn);
      sKeys.put("layout/layout_news_item_0", com.brarevio.lotteryman.R.layout.layout_news_item);
      sKeys.put("layout/layout_news_item1_0", com.brarevio.lotteryman.R.layout.layout_news_item1);
      sKeys.put("layout/layout_post_details_announcement_0", com.brarevio.lotteryman.R.layout.layout_post_details_announcement);
      sKeys.put("layout/layout_post_details_content_0", com.brarevio.lotteryman.R.layout.layout_post_details_content);
      sKeys.put("layout/layout_post_details_fc3d_pl3_result_0", com.brarevio.lotteryman.R.layout.layout_post_details_fc3d_pl3_result);
      sKeys.put("layout/layout_post_details_game_vs_0", com.brarevio.lotteryman.R.layout.layout_post_details_game_vs);
      sKeys.put("layout/layout_post_details_gaopin_0", com.brarevio.lotteryman.R.layout.layout_post_details_gaopin);
      sKeys.put("layout/layout_post_details_gaopin_btn_0", com.brarevio.lotteryman.R.layout.layout_post_details_gaopin_btn);
      sKeys.put("layout/layout_post_details_gaopin_remain_time_0", com.brarevio.lotteryman.R.layout.layout_post_details_gaopin_remain_time);
      sKeys.put("layout/layout_post_details_odds_0", com.brarevio.lotteryman.R.layout.layout_post_details_odds);
      sKeys.put("layout/layout_post_details_remain_time_4_sale_0", com.brarevio.lotteryman.R.layout.layout_post_details_remain_time_4_sale);
      sKeys.put("layout/layout_post_details_ssq_dlt_result_0", com.brarevio.lotteryman.R.layout.layout_post_details_ssq_dlt_result);
      sKeys.put("layout/layout_post_details_title_0", com.brarevio.lotteryman.R.layout.layout_post_details_title);
      sKeys.put("layout/layout_post_details_yuegao_0", com.brarevio.lotteryman.R.layout.layout_post_details_yuegao);
      sKeys.put("layout/layout_post_details_zjq_odds_0", com.brarevio.lotteryman.R.layout.layout_post_details_zjq_odds);
      sKeys.put("layout/layout_post_price_item_0", com.brarevio.lotteryman.R.layout.layout_post_price_item);
      sKeys.put("layout/layout_post_text_content_0", com.brarevio.lotteryman.R.layout.layout_post_text_content);
      sKeys.put("layout/layout_purchased_record_item_0", com.brarevio.lotteryman.R.layout.layout_purchased_record_item);
      sKeys.put("layout/layout_push_master_item_0", com.brarevio.lotteryman.R.layout.layout_push_master_item);
      sKeys.put("layout/layout_push_on_off_item_0", com.brarevio.lotteryman.R.layout.layout_push_on_off_item);
      sKeys.put("layout/layout_rec_master_item_0", com.brarevio.lotteryman.R.layout.layout_rec_master_item);
      // The release plan tags run from here through the sf content part, matching ids 125 to 136
      // in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/layout_release_plan_child_header_0", com.brarevio.lotteryman.R.layout.layout_release_plan_child_header);
      sKeys.put("layout/layout_release_plan_jl_odds_check_box_0", com.brarevio.lotteryman.R.layout.layout_release_plan_jl_odds_check_box);
      sKeys.put("layout/layout_release_plan_jl_sf_content_0", com.brarevio.lotteryman.R.layout.layout_release_plan_jl_sf_content);
      sKeys.put("layout/layout_release_plan_jl_sf_content_part_0", com.brarevio.lotteryman.R.layout.layout_release_plan_jl_sf_content_part);
      sKeys.put("layout/layout_release_plan_jl_sf_content_part_2_0", com.brarevio.lotteryman.R.layout.layout_release_plan_jl_sf_content_part_2);
      sKeys.put("layout/layout_release_plan_jz_spf_content_0", com.brarevio.lotteryman.R.layout.layout_release_plan_jz_spf_content);
      sKeys.put("layout/layout_release_plan_jz_spf_content_part_0", com.brarevio.lotteryman.R.layout.layout_release_plan_jz_spf_content_part);
      sKeys.put("layout/layout_release_plan_jz_zjq_content_part_0", com.brarevio.lotteryman.R.layout.layout_release_plan_jz_zjq_content_part);
      sKeys.put("layout/layout_release_plan_odds_check_box_0", com.brarevio.lotteryman.R.layout.layout_release_plan_odds_check_box);
      sKeys.put("layout/layout_release_plan_odds_radio_btn_0", com.brarevio.lotteryman.R.layout.layout_release_plan_odds_radio_btn);
      sKeys.put("layout/layout_release_plan_sf_content_0", com.brarevio.lotteryman.R.layout.layout_release_plan_sf_content);
      sKeys.put("layout/layout_release_plan_sf_content_part_0", com.brarevio.lotteryman.R.layout.layout_release_plan_sf_content_part);
      sKeys.put("layout/layout_sliding_tab_0", com.brarevio.lotteryman.R.layout.layout_sliding_tab);
      sKeys.put("layout/layout_sliding_tab_distribute_0", com.brarevio.lotteryman.R.layout.layout_sliding_tab_distribute);
      sKeys.put("layout/layout_soccer_bet_310_header_0", com.brarevio.lotteryman.R.layout.layout_soccer_bet_310_header);
      sKeys.put("layout/layout_soccer_bet_310_item_0", com.brarevio.lotteryman.R.layout.layout_soccer_bet_310_item);
      sKeys.put("layout/layout_soccer_bet_310_table_0", com.brarevio.lotteryman.R.layout.layout_soccer_bet_310_table);
      sKeys.put("layout/layout_soccer_bet_310_vs_0", com.brarevio.lotteryman.R.layout.layout_soccer_bet_310_vs);
      sKeys.put("layout/layout_soccer_bet_310_vs_group_0", com.brarevio.lotteryman.R.layout.layout_soccer_bet_310_vs_group);
      sKeys.put("layout/layout_soccer_bet_vertical_vs_0", com.brarevio.lotteryman.R.layout.layout_soccer_bet_vertical_vs);
      sKeys.put("layout/layout_ssq_dlt_check_group_0", com.brarevio.lotteryman.R.layout.layout_ssq_dlt_check_group);
      sKeys.put("layout/layout_tab_0", com.brarevio.lotteryman.R.layout.layout_tab);
      sKeys.put("layout/layout_title_text_0", com.brarevio.lotteryman.R.layout.layout_title_text);
      sKeys.put("layout/layout_top_predictions_0", com.brarevio.lotteryman.R.layout.layout_top_predictions);
      sKeys.put("layout/layout_top_predictions_content_0", com.brarevio.lotteryman.R.layout.layout_top_predictions_content);
      sKeys.put("layout/layout_tv_diamond_0", com.brarevio.lotteryman.R.layout.layout_tv_diamond);
      sKeys.put("layout/layout_tv_game_record_0", com.brarevio.lotteryman.R.layout.layout_tv_game_record);
      sKeys.put("layout/layout_world_cup_0", com.brarevio.lotteryman.R.layout.layout_world_cup);
      sKeys.put("layout/layout_world_cup_game_0", com.brarevio.lotteryman.R.layout.layout_world_cup_game);
      sKeys.put("layout/lottery_ball_check_box_0", com.brarevio.lotteryman.R.layout.lottery_ball_check_box);
      sKeys.put("layout/view_daren_top_0", com.brarevio.lotteryman.R.layout.view_daren_top);
      // This is the last of 156 entries, one for each layout registered in
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/view_daren_top_zhouguan_0", com.brarevio.lotteryman.R.layout.view_daren_top_zhouguan);
    }
  }
}
