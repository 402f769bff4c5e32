/*
 * Links Android layout resource ids, root-view tags and binding variable numbers to the data
 * binding classes of this module, so the Android data binding library can find the right binding
 * for an inflated layout. A static SparseIntArray turns each R.layout id into a small local number
 * from 1 to 50. getDataBinder switches on that number, checks the root view's tag against the one
 * exact string each layout expects, and builds the matching binding or throws. getLayoutId runs
 * the other way, from tag string to R.layout id through a HashMap, and convertBrIdToString turns a
 * variable number into its name; both tables sit in nested holder classes that are filled once and
 * only read afterward. collectDependencies hands the library one more mapper, from the base
 * adapters package, to consult beside this one.
 */
package com.milevan.onenoticebusiness;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.milevan.onenoticebusiness.databinding.ActivityActordetailsBindingImpl;
import com.milevan.onenoticebusiness.databinding.ActivityBrandCertificationBindingImpl;
import com.milevan.onenoticebusiness.databinding.ActivityBreakActhorBindingImpl;
import com.milevan.onenoticebusiness.databinding.ActivityCompanyCerBindingImpl;
import com.milevan.onenoticebusiness.databinding.ActivityEmchatBindingImpl;
import com.milevan.onenoticebusiness.databinding.ActivityHomeBindingImpl;
import com.milevan.onenoticebusiness.databinding.ActivityMessageListBindingImpl;
import com.milevan.onenoticebusiness.databinding.ActivityMessageSettingBindingImpl;
import com.milevan.onenoticebusiness.databinding.ActivityMyBeishuBindingImpl;
import com.milevan.onenoticebusiness.databinding.ActivityNewActor2BindingImpl;
import com.milevan.onenoticebusiness.databinding.ActivityNewActor3BindingImpl;
import com.milevan.onenoticebusiness.databinding.ActivityNewActorBindingImpl;
import com.milevan.onenoticebusiness.databinding.ActivityPayResultBindingImpl;
import com.milevan.onenoticebusiness.databinding.ActivityPaySelectBindingImpl;
import com.milevan.onenoticebusiness.databinding.ActivityPersonDetailBindingImpl;
import com.milevan.onenoticebusiness.databinding.ActivityRemindBindingImpl;
import com.milevan.onenoticebusiness.databinding.ActivityTestBindingImpl;
import com.milevan.onenoticebusiness.databinding.ActivityUploadBeishuBindingImpl;
import com.milevan.onenoticebusiness.databinding.ActivityWorkCommentBindingImpl;
import com.milevan.onenoticebusiness.databinding.FragmentActivityCollectLayoutBindingImpl;
import com.milevan.onenoticebusiness.databinding.FragmentActorBindingImpl;
import com.milevan.onenoticebusiness.databinding.FragmentBaomingBindingImpl;
import com.milevan.onenoticebusiness.databinding.FragmentDynamicBindingImpl;
import com.milevan.onenoticebusiness.databinding.FragmentDynamicCollectLayoutBindingImpl;
import com.milevan.onenoticebusiness.databinding.FragmentHomeBindingImpl;
import com.milevan.onenoticebusiness.databinding.FragmentHotBindingImpl;
import com.milevan.onenoticebusiness.databinding.FragmentHtBindingImpl;
import com.milevan.onenoticebusiness.databinding.FragmentMineBindingImpl;
import com.milevan.onenoticebusiness.databinding.FragmentMineNewBindingImpl;
import com.milevan.onenoticebusiness.databinding.FragmentMsgBindingImpl;
import com.milevan.onenoticebusiness.databinding.FragmentPublishBindingImpl;
import com.milevan.onenoticebusiness.databinding.FragmentRenBindingImpl;
import com.milevan.onenoticebusiness.databinding.FragmentSelecteBindingImpl;
import com.milevan.onenoticebusiness.databinding.FragmentUnpublishBindingImpl;
import com.milevan.onenoticebusiness.databinding.FragmentWorksCollectLayoutBindingImpl;
import com.milevan.onenoticebusiness.databinding.HomeBarMainBindingImpl;
import com.milevan.onenoticebusiness.databinding.ItemActhorLayoutBindingImpl;
import com.milevan.onenoticebusiness.databinding.ItemActorHeadBindingImpl;
import com.milevan.onenoticebusiness.databinding.ItemCardviewBindingImpl;
import com.milevan.onenoticebusiness.databinding.ItemDynamicBindingImpl;
import com.milevan.onenoticebusiness.databinding.ItemFooterBindingImpl;
import com.milevan.onenoticebusiness.databinding.ItemHotHeadBindingImpl;
import com.milevan.onenoticebusiness.databinding.ItemHotHeaderBindingImpl;
import com.milevan.onenoticebusiness.databinding.ItemHotPicBindingImpl;
import com.milevan.onenoticebusiness.databinding.ItemHotVideoBindingImpl;
import com.milevan.onenoticebusiness.databinding.ItemPublishDetailsBindingImpl;
import com.milevan.onenoticebusiness.databinding.ItemRenHeadBindingImpl;
import com.milevan.onenoticebusiness.databinding.ItemRenListBindingImpl;
import com.milevan.onenoticebusiness.databinding.ItemRenPicBindingImpl;
import com.milevan.onenoticebusiness.databinding.ItemZhuantiListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of the data binding library's DataBinderMapper, which the library asks for a binding
 * whenever a layout is inflated or bound through it. The class keeps no instance state: every
 * table is static and fully built by its static initializer before any method reads it, so calls
 * need no set-up order and any number of instances behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, on purpose: SparseIntArray.get returns 0 for a key it does
   * not hold, so 0 means "not one of this module's layouts" and the "localizedLayoutId > 0" checks
   * in both getDataBinder overloads depend on no real entry ever using 0.
   */
  private static final int LAYOUT_ACTIVITYACTORDETAILS = 1;

  private static final int LAYOUT_ACTIVITYBRANDCERTIFICATION = 2;

  private static final int LAYOUT_ACTIVITYBREAKACTHOR = 3;

  private static final int LAYOUT_ACTIVITYCOMPANYCER = 4;

  private static final int LAYOUT_ACTIVITYEMCHAT = 5;

  private static final int LAYOUT_ACTIVITYHOME = 6;

  private static final int LAYOUT_ACTIVITYMESSAGELIST = 7;

  private static final int LAYOUT_ACTIVITYMESSAGESETTING = 8;

  private static final int LAYOUT_ACTIVITYMYBEISHU = 9;

  /**
   * The numbers run in the alphabetical order of the layout names, so activity_new_actor gets 10
   * and its variants 2 and 3 follow as 11 and 12. Each value must stay unique, because each is
   * also a case label in getDataBinder, and Java rejects a switch with two equal case constants.
   */
  private static final int LAYOUT_ACTIVITYNEWACTOR = 10;

  private static final int LAYOUT_ACTIVITYNEWACTOR2 = 11;

  private static final int LAYOUT_ACTIVITYNEWACTOR3 = 12;

  private static final int LAYOUT_ACTIVITYPAYRESULT = 13;

  private static final int LAYOUT_ACTIVITYPAYSELECT = 14;

  private static final int LAYOUT_ACTIVITYPERSONDETAIL = 15;

  private static final int LAYOUT_ACTIVITYREMIND = 16;

  private static final int LAYOUT_ACTIVITYTEST = 17;

  private static final int LAYOUT_ACTIVITYUPLOADBEISHU = 18;

  private static final int LAYOUT_ACTIVITYWORKCOMMENT = 19;

  private static final int LAYOUT_FRAGMENTACTIVITYCOLLECTLAYOUT = 20;

  private static final int LAYOUT_FRAGMENTACTOR = 21;

  private static final int LAYOUT_FRAGMENTBAOMING = 22;

  private static final int LAYOUT_FRAGMENTDYNAMIC = 23;

  private static final int LAYOUT_FRAGMENTDYNAMICCOLLECTLAYOUT = 24;

  private static final int LAYOUT_FRAGMENTHOME = 25;

  private static final int LAYOUT_FRAGMENTHOT = 26;

  private static final int LAYOUT_FRAGMENTHT = 27;

  private static final int LAYOUT_FRAGMENTMINE = 28;

  private static final int LAYOUT_FRAGMENTMINENEW = 29;

  private static final int LAYOUT_FRAGMENTMSG = 30;

  private static final int LAYOUT_FRAGMENTPUBLISH = 31;

  private static final int LAYOUT_FRAGMENTREN = 32;

  private static final int LAYOUT_FRAGMENTSELECTE = 33;

  private static final int LAYOUT_FRAGMENTUNPUBLISH = 34;

  private static final int LAYOUT_FRAGMENTWORKSCOLLECTLAYOUT = 35;

  private static final int LAYOUT_HOMEBARMAIN = 36;

  private static final int LAYOUT_ITEMACTHORLAYOUT = 37;

  private static final int LAYOUT_ITEMACTORHEAD = 38;

  private static final int LAYOUT_ITEMCARDVIEW = 39;

  private static final int LAYOUT_ITEMDYNAMIC = 40;

  private static final int LAYOUT_ITEMFOOTER = 41;

  private static final int LAYOUT_ITEMHOTHEAD = 42;

  private static final int LAYOUT_ITEMHOTHEADER = 43;

  private static final int LAYOUT_ITEMHOTPIC = 44;

  private static final int LAYOUT_ITEMHOTVIDEO = 45;

  private static final int LAYOUT_ITEMPUBLISHDETAILS = 46;

  private static final int LAYOUT_ITEMRENHEAD = 47;

  private static final int LAYOUT_ITEMRENLIST = 48;

  private static final int LAYOUT_ITEMRENPIC = 49;

  /**
   * The highest number, 50, equals the number of entries, which is also the initial capacity given
   * to both lookup tables below.
   */
  private static final int LAYOUT_ITEMZHUANTILIST = 50;

  /**
   * Keys are R.layout ids, values are the LAYOUT_ constants above. The capacity of 50 matches the
   * 50 puts in the static block, so filling it needs no regrowth. The array is written only during
   * class initialization and read afterward.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(50);

  static {
    // Each put pairs one R.layout id with its local number. A layout that should get a binding
    // needs four things to line up: a put here, a case in getDataBinder with its tag string, a tag
    // entry in InnerLayoutIdLookup, and the binding class import. A layout missing from this block
    // maps to 0, and getDataBinder returns null for it without ever reading the tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_actordetails, LAYOUT_ACTIVITYACTORDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_brand_certification, LAYOUT_ACTIVITYBRANDCERTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_break_acthor, LAYOUT_ACTIVITYBREAKACTHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_company_cer, LAYOUT_ACTIVITYCOMPANYCER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_emchat, LAYOUT_ACTIVITYEMCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_list, LAYOUT_ACTIVITYMESSAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_setting, LAYOUT_ACTIVITYMESSAGESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_beishu, LAYOUT_ACTIVITYMYBEISHU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_actor, LAYOUT_ACTIVITYNEWACTOR);
    // activity_new_actor2 and activity_new_actor3 are separate layouts with their own ids and
    // numbers, not variants of activity_new_actor, so each needs its own put here and its own case
    // below.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_actor2, LAYOUT_ACTIVITYNEWACTOR2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_actor3, LAYOUT_ACTIVITYNEWACTOR3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_result, LAYOUT_ACTIVITYPAYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_select, LAYOUT_ACTIVITYPAYSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_person_detail, LAYOUT_ACTIVITYPERSONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_remind, LAYOUT_ACTIVITYREMIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test, LAYOUT_ACTIVITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upload_beishu, LAYOUT_ACTIVITYUPLOADBEISHU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_work_comment, LAYOUT_ACTIVITYWORKCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_activity_collect_layout, LAYOUT_FRAGMENTACTIVITYCOLLECTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_actor, LAYOUT_FRAGMENTACTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_baoming, LAYOUT_FRAGMENTBAOMING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dynamic, LAYOUT_FRAGMENTDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dynamic_collect_layout, LAYOUT_FRAGMENTDYNAMICCOLLECTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hot, LAYOUT_FRAGMENTHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ht, LAYOUT_FRAGMENTHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_new, LAYOUT_FRAGMENTMINENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_msg, LAYOUT_FRAGMENTMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_publish, LAYOUT_FRAGMENTPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ren, LAYOUT_FRAGMENTREN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_selecte, LAYOUT_FRAGMENTSELECTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_unpublish, LAYOUT_FRAGMENTUNPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_works_collect_layout, LAYOUT_FRAGMENTWORKSCOLLECTLAYOUT);
    // home_bar_main has no activity, fragment or item prefix but is handled the same way; the
    // entries stay sorted by layout name, which places it between the fragment and item groups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_bar_main, LAYOUT_HOMEBARMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_acthor_layout, LAYOUT_ITEMACTHORLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_actor_head, LAYOUT_ITEMACTORHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cardview, LAYOUT_ITEMCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dynamic, LAYOUT_ITEMDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_footer, LAYOUT_ITEMFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hot_head, LAYOUT_ITEMHOTHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hot_header, LAYOUT_ITEMHOTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hot_pic, LAYOUT_ITEMHOTPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hot_video, LAYOUT_ITEMHOTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_publish_details, LAYOUT_ITEMPUBLISHDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ren_head, LAYOUT_ITEMRENHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ren_list, LAYOUT_ITEMRENLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ren_pic, LAYOUT_ITEMRENPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_zhuanti_list, LAYOUT_ITEMZHUANTILIST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translates the resource id into the local number the switch uses. An id not put in the
    // static block yields 0. For example, R.layout.fragment_hot yields 26, while any layout
    // outside the table yields 0 and skips straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of this module's, so a view from
      // an unrelated layout is never required to carry a tag.
      final Object tag = view.getTag();
      // For a registered layout, a missing tag is an error and not "no binding": the method throws
      // a RuntimeException instead of returning null, so a view that lacks the tag fails at once
      // instead of silently running without a binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one shape: compare the tag with the exact expected string, then return
      // a new binding or throw. Because each case ends in return or throw, no case falls through
      // into the next one. Trace: layoutId R.layout.fragment_hot gives 26, case
      // LAYOUT_FRAGMENTHOT; a tag of "layout/fragment_hot_0" returns a new FragmentHotBindingImpl,
      // while any other tag throws IllegalArgumentException with that tag in the message.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACTORDETAILS: {
          // equals is called on the string literal, not on the tag, so a tag of any type can be
          // compared without a cast; a non-String tag never equals the literal and ends in the
          // IllegalArgumentException below.
          if ("layout/activity_actordetails_0".equals(tag)) {
            // The binding is created on each call with the caller's component and the very view
            // that was passed in; nothing here caches or reuses earlier bindings.
            return new ActivityActordetailsBindingImpl(component, view);
          }
          // Reached when the view carries a tag, just not the one for this layout, for example a
          // root whose tag names another layout. The received tag is put in the message to make
          // the mismatch visible.
          throw new IllegalArgumentException("The tag for activity_actordetails is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBRANDCERTIFICATION: {
          if ("layout/activity_brand_certification_0".equals(tag)) {
            return new ActivityBrandCertificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_brand_certification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBREAKACTHOR: {
          if ("layout/activity_break_acthor_0".equals(tag)) {
            return new ActivityBreakActhorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_break_acthor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPANYCER: {
          if ("layout/activity_company_cer_0".equals(tag)) {
            return new ActivityCompanyCerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_company_cer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMCHAT: {
          if ("layout/activity_emchat_0".equals(tag)) {
            return new ActivityEmchatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_emchat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGELIST: {
          if ("layout/activity_message_list_0".equals(tag)) {
            return new ActivityMessageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGESETTING: {
          if ("layout/activity_message_setting_0".equals(tag)) {
            return new ActivityMessageSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYBEISHU: {
          if ("layout/activity_my_beishu_0".equals(tag)) {
            return new ActivityMyBeishuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_beishu is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWACTOR: {
          if ("layout/activity_new_actor_0".equals(tag)) {
            return new ActivityNewActorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_actor is invalid. Received: " + tag);
        }
        // The match is exact, so the tag of plain activity_new_actor,
        // "layout/activity_new_actor_0", does not satisfy this case and would throw here.
        case  LAYOUT_ACTIVITYNEWACTOR2: {
          if ("layout/activity_new_actor2_0".equals(tag)) {
            return new ActivityNewActor2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_actor2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWACTOR3: {
          if ("layout/activity_new_actor3_0".equals(tag)) {
            return new ActivityNewActor3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_actor3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYRESULT: {
          if ("layout/activity_pay_result_0".equals(tag)) {
            return new ActivityPayResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYSELECT: {
          if ("layout/activity_pay_select_0".equals(tag)) {
            return new ActivityPaySelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONDETAIL: {
          if ("layout/activity_person_detail_0".equals(tag)) {
            return new ActivityPersonDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_person_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREMIND: {
          if ("layout/activity_remind_0".equals(tag)) {
            return new ActivityRemindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_remind is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEST: {
          if ("layout/activity_test_0".equals(tag)) {
            return new ActivityTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPLOADBEISHU: {
          if ("layout/activity_upload_beishu_0".equals(tag)) {
            return new ActivityUploadBeishuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_upload_beishu is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWORKCOMMENT: {
          if ("layout/activity_work_comment_0".equals(tag)) {
            return new ActivityWorkCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_work_comment is invalid. Received: " + tag);
        }
        // The case bodies for fragments and items use the same check as the activity cases; only
        // the tag string and the binding class change.
        case  LAYOUT_FRAGMENTACTIVITYCOLLECTLAYOUT: {
          if ("layout/fragment_activity_collect_layout_0".equals(tag)) {
            return new FragmentActivityCollectLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_activity_collect_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACTOR: {
          if ("layout/fragment_actor_0".equals(tag)) {
            return new FragmentActorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_actor is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBAOMING: {
          if ("layout/fragment_baoming_0".equals(tag)) {
            return new FragmentBaomingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_baoming is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDYNAMIC: {
          if ("layout/fragment_dynamic_0".equals(tag)) {
            return new FragmentDynamicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dynamic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDYNAMICCOLLECTLAYOUT: {
          if ("layout/fragment_dynamic_collect_layout_0".equals(tag)) {
            return new FragmentDynamicCollectLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dynamic_collect_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOT: {
          if ("layout/fragment_hot_0".equals(tag)) {
            return new FragmentHotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hot is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHT: {
          if ("layout/fragment_ht_0".equals(tag)) {
            return new FragmentHtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ht is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        // fragment_mine and fragment_mine_new have different tags, and because equals needs the
        // whole string to match, a root tagged for one of them is rejected by the other's case.
        case  LAYOUT_FRAGMENTMINENEW: {
          if ("layout/fragment_mine_new_0".equals(tag)) {
            return new FragmentMineNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMSG: {
          if ("layout/fragment_msg_0".equals(tag)) {
            return new FragmentMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPUBLISH: {
          if ("layout/fragment_publish_0".equals(tag)) {
            return new FragmentPublishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_publish is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREN: {
          if ("layout/fragment_ren_0".equals(tag)) {
            return new FragmentRenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ren is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTE: {
          if ("layout/fragment_selecte_0".equals(tag)) {
            return new FragmentSelecteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_selecte is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUNPUBLISH: {
          if ("layout/fragment_unpublish_0".equals(tag)) {
            return new FragmentUnpublishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_unpublish is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWORKSCOLLECTLAYOUT: {
          if ("layout/fragment_works_collect_layout_0".equals(tag)) {
            return new FragmentWorksCollectLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_works_collect_layout is invalid. Received: " + tag);
        }
        // home_bar_main's tag follows the same "layout/<name>_0" form as every other case, despite
        // its unusual name.
        case  LAYOUT_HOMEBARMAIN: {
          if ("layout/home_bar_main_0".equals(tag)) {
            return new HomeBarMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_bar_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACTHORLAYOUT: {
          if ("layout/item_acthor_layout_0".equals(tag)) {
            return new ItemActhorLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_acthor_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACTORHEAD: {
          if ("layout/item_actor_head_0".equals(tag)) {
            return new ItemActorHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_actor_head is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCARDVIEW: {
          if ("layout/item_cardview_0".equals(tag)) {
            return new ItemCardviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cardview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDYNAMIC: {
          if ("layout/item_dynamic_0".equals(tag)) {
            return new ItemDynamicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dynamic is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOOTER: {
          if ("layout/item_footer_0".equals(tag)) {
            return new ItemFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_footer is invalid. Received: " + tag);
        }
        // item_hot_head and item_hot_header are two separate layouts with different tags; the
        // shorter tag is not accepted by the longer name's case, nor the reverse.
        case  LAYOUT_ITEMHOTHEAD: {
          if ("layout/item_hot_head_0".equals(tag)) {
            return new ItemHotHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hot_head is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOTHEADER: {
          if ("layout/item_hot_header_0".equals(tag)) {
            return new ItemHotHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hot_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOTPIC: {
          if ("layout/item_hot_pic_0".equals(tag)) {
            return new ItemHotPicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hot_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOTVIDEO: {
          if ("layout/item_hot_video_0".equals(tag)) {
            return new ItemHotVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hot_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPUBLISHDETAILS: {
          if ("layout/item_publish_details_0".equals(tag)) {
            return new ItemPublishDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_publish_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRENHEAD: {
          if ("layout/item_ren_head_0".equals(tag)) {
            return new ItemRenHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ren_head is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRENLIST: {
          if ("layout/item_ren_list_0".equals(tag)) {
            return new ItemRenListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ren_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRENPIC: {
          if ("layout/item_ren_pic_0".equals(tag)) {
            return new ItemRenPicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ren_pic is invalid. Received: " + tag);
        }
        // Last of the 50 cases. Every constant from 1 to 50 has a case here, so a positive local
        // number always reaches a return or a throw inside the switch.
        case  LAYOUT_ITEMZHUANTILIST: {
          if ("layout/item_zhuanti_list_0".equals(tag)) {
            return new ItemZhuantiListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zhuanti_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id was not in INTERNAL_LAYOUT_ID_LOOKUP, since every positive
    // number is handled by a case above. Null tells the caller that this mapper has no binding for
    // the layout.
    return null;
  }

  /**
   * Overload that takes several root views instead of one. In the shown code, every path returns
   * null or throws, since after the tag check no layout from the table is matched and the method
   * falls through to null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] read below: a null array would throw NullPointerException and an empty
    // one ArrayIndexOutOfBoundsException, so both return null instead.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload: an unknown layout id gives 0 and the tag check is
    // skipped.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are not looked at.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same rule as in the single-view overload: a registered layout whose first view has no
        // tag throws instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a root tag back into its R.layout id, the reverse of the tag check in getDataBinder.
   * Both a null tag and an unknown tag give 0, the same "not found" value the SparseIntArray
   * lookup uses. For example, "layout/item_footer_0" gives R.layout.item_footer, while
   * "layout/item_footer_1" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check comes first, before the map is touched, so a missing tag is answered with 0
    // instead of being used as a key.
    if (tag == null) {
      return 0;
    }
    // Reading sKeys is what first initializes the nested InnerLayoutIdLookup class, so its HashMap
    // is only built on the first call to this method and never before.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for a missing key; the ternary turns that into 0 before unboxing,
    // since unboxing null directly to int would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable number to its name through InnerBrLookup. SparseArray.get returns null
   * for a number it does not hold, and that null is returned unchanged: 4 gives "item", while 6 or
   * any negative number gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with getLayoutId, the first read of sKeys triggers initialization of the InnerBrLookup
    // holder class.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns one other mapper for the library to consult: the one from its base adapters package. A
   * fresh list and a fresh mapper instance are created on every call, so callers may change the
   * returned list without touching this class.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the number-to-name table read by convertBrIdToString. The names are in sorted order,
   * "_all" first because the underscore sorts before lower-case letters, and the numbers run 0 to
   * 5 in that order.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 6 matches the six puts below, one for each number from 0 to 5.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Number 0 is "_all", the data binding library's name for "every variable", used when a
      // notification covers all properties at once.
      sKeys.put(0, "_all");
      sKeys.put(1, "act");
      sKeys.put(2, "bean");
      sKeys.put(3, "homefg");
      sKeys.put(4, "item");
      sKeys.put(5, "user");
    }
  }

  /**
   * Holds the tag-to-layout-id table read by getLayoutId. Each key must be the same literal
   * compared in the matching getDataBinder case; if the two drift apart, getLayoutId would give an
   * id for a tag that getDataBinder then rejects.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 50 is only the initial capacity, sized to the 50 entries below; it is not a limit, and a
     * HashMap grows past it if more entries are added.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(50);

    static {
      // Values use the fully qualified R class of this package, so each maps to the same resource
      // id that INTERNAL_LAYOUT_ID_LOOKUP uses as a key.
      sKeys.put("layout/activity_actordetails_0", com.milevan.onenoticebusiness.R.layout.activity_actordetails);
      sKeys.put("layout/activity_brand_certification_0", com.milevan.onenoticebusiness.R.layout.activity_brand_certification);
      sKeys.put("layout/activity_break_acthor_0", com.milevan.onenoticebusiness.R.layout.activity_break_acthor);
      sKeys.put("layout/activity_company_cer_0", com.milevan.onenoticebusiness.R.layout.activity_company_cer);
      sKeys.put("layout/activity_emchat_0", com.milevan.onenoticebusiness.R.layout.activity_emchat);
      sKeys.put("layout/activity_home_0", com.milevan.onenoticebusiness.R.layout.activity_home);
      sKeys.put("layout/activity_message_list_0", com.milevan.onenoticebusiness.R.layout.activity_message_list);
      sKeys.put("layout/activity_message_setting_0", com.milevan.onenoticebusiness.R.layout.activity_message_setting);
      sKeys.put("layout/activity_my_beishu_0", com.milevan.onenoticebusiness.R.layout.activity_my_beishu);
      sKeys.put("layout/activity_new_actor_0", com.milevan.onenoticebusiness.R.layout.activity_new_actor);
      // The tag keys of activity_new_actor2 and activity_new_actor3 differ from
      // "layout/activity_new_actor_0" by the digit before "_0", so each resolves to its own layout
      // id.
      sKeys.put("layout/activity_new_actor2_0", com.milevan.onenoticebusiness.R.layout.activity_new_actor2);
      sKeys.put("layout/activity_new_actor3_0", com.milevan.onenoticebusiness.R.layout.activity_new_actor3);
      sKeys.put("layout/activity_pay_result_0", com.milevan.onenoticebusiness.R.layout.activity_pay_result);
      sKeys.put("layout/activity_pay_select_0", com.milevan.onenoticebusiness.R.layout.activity_pay_select);
      sKeys.put("layout/activity_person_detail_0", com.milevan.onenoticebusiness.R.layout.activity_person_detail);
      sKeys.put("layout/activity_remind_0", com.milevan.onenoticebusiness.R.layout.activity_remind);
      sKeys.put("layout/activity_test_0", com.milevan.onenoticebusiness.R.layout.activity_test);
      sKeys.put("layout/activity_upload_beishu_0", com.milevan.onenoticebusiness.R.layout.activity_upload_beishu);
      sKeys.put("layout/activity_work_comment_0", com.milevan.onenoticebusiness.R.layout.activity_work_comment);
      sKeys.put("layout/fragment_activity_collect_layout_0", com.milevan.onenoticebusiness.R.layout.fragment_activity_collect_layout);
      sKeys.put("layout/fragment_actor_0", com.milevan.onenoticebusiness.R.layout.fragment_actor);
      sKeys.put("layout/fragment_baoming_0", com.milevan.onenoticebusiness.R.layout.fragment_baoming);
      sKeys.put("layout/fragment_dynamic_0", com.milevan.onenoticebusiness.R.layout.fragment_dynamic);
      sKeys.put("layout/fragment_dynamic_collect_layout_0", com.milevan.onenoticebusiness.R.layout.fragment_dynamic_collect_layout);
      sKeys.put("layout/fragment_home_0", com.milevan.onenoticebusiness.R.layout.fragment_home);
      sKeys.put("layout/fragment_hot_0", com.milevan.onenoticebusiness.R.layout.fragment_hot);
      sKeys.put("layout/fragment_ht_0", com.milevan.onenoticebusiness.R.layout.fragment_ht);
      sKeys.put("layout/fragment_mine_0", com.milevan.onenoticebusiness.R.layout.fragment_mine);
      // "layout/fragment_mine_new_0" and "layout/fragment_mine_0" are different keys, so
      // getLayoutId resolves each to its own layout without any prefix matching.
      sKeys.put("layout/fragment_mine_new_0", com.milevan.onenoticebusiness.R.layout.fragment_mine_new);
      sKeys.put("layout/fragment_msg_0", com.milevan.onenoticebusiness.R.layout.fragment_msg);
      sKeys.put("layout/fragment_publish_0", com.milevan.onenoticebusiness.R.layout.fragment_publish);
      sKeys.put("layout/fragment_ren_0", com.milevan.onenoticebusiness.R.layout.fragment_ren);
      sKeys.put("layout/fragment_selecte_0", com.milevan.onenoticebusiness.R.layout.fragment_selecte);
      sKeys.put("layout/fragment_unpublish_0", com.milevan.onenoticebusiness.R.layout.fragment_unpublish);
      sKeys.put("layout/fragment_works_collect_layout_0", com.milevan.onenoticebusiness.R.layout.fragment_works_collect_layout);
      // home_bar_main is keyed the same way as the other entries, by "layout/", its name and "_0".
      sKeys.put("layout/home_bar_main_0", com.milevan.onenoticebusiness.R.layout.home_bar_main);
      sKeys.put("layout/item_acthor_layout_0", com.milevan.onenoticebusiness.R.layout.item_acthor_layout);
      sKeys.put("layout/item_actor_head_0", com.milevan.onenoticebusiness.R.layout.item_actor_head);
      sKeys.put("layout/item_cardview_0", com.milevan.onenoticebusiness.R.layout.item_cardview);
      sKeys.put("layout/item_dynamic_0", com.milevan.onenoticebusiness.R.layout.item_dynamic);
      sKeys.put("layout/item_footer_0", com.milevan.onenoticebusiness.R.layout.item_footer);
      sKeys.put("layout/item_hot_head_0", com.milevan.onenoticebusiness.R.layout.item_hot_head);
      // "layout/item_hot_header_0" and "layout/item_hot_head_0" are distinct keys, so neither
      // lookup can return the other layout's id.
      sKeys.put("layout/item_hot_header_0", com.milevan.onenoticebusiness.R.layout.item_hot_header);
      sKeys.put("layout/item_hot_pic_0", com.milevan.onenoticebusiness.R.layout.item_hot_pic);
      sKeys.put("layout/item_hot_video_0", com.milevan.onenoticebusiness.R.layout.item_hot_video);
      sKeys.put("layout/item_publish_details_0", com.milevan.onenoticebusiness.R.layout.item_publish_details);
      sKeys.put("layout/item_ren_head_0", com.milevan.onenoticebusiness.R.layout.item_ren_head);
      sKeys.put("layout/item_ren_list_0", com.milevan.onenoticebusiness.R.layout.item_ren_list);
      sKeys.put("layout/item_ren_pic_0", com.milevan.onenoticebusiness.R.layout.item_ren_pic);
      // Last of the 50 keys; the entries and their order match the 50 puts in
      // INTERNAL_LAYOUT_ID_LOOKUP, so every layout with a binding here can be found both by
      // resource id and by tag.
      sKeys.put("layout/item_zhuanti_list_0", com.milevan.onenoticebusiness.R.layout.item_zhuanti_list);
    }
  }
}
