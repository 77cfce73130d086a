/*
 * Shows a day-by-day list of matches in an expandable RecyclerView, where the user checks matches
 * and options and then opens the plan editor with that selection. bindGameData turns the loaded
 * data into date groups, keeps a reversed copy in expandableGroups and builds a
 * ReleasePlanAdapter. filterByLeague rebuilds the adapter from that copy, keeping only the chosen
 * leagues. The adapter owns the checked items and picks one of three child layouts from the
 * lottery name and the fragment title. It also drives the bottom sendText button: its hint text,
 * its odds checks and the click that posts ReleasePlanState on EventBus. gameData must be bound
 * before any child row is laid out, because view types, play type and odds all read its entity
 * name.
 */
package com.brarevio.lottery.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.core.base.event.UnregisterEvent;
import app.event.ExpandableGroupState;
import app.event.ReleasePlanState;

import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.CurrentGameData;
import com.brarevio.lottery.model.JcDataItem;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.DateUtil;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lotteryman.LotteryManApplication;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.activities.ReleaseLotteryPlanActivity;
import com.brarevio.lotteryman.activities.ReleasePlanEditActivity;
import com.brarevio.lotteryman.binding.BaseExpandTextBinding;
import com.brarevio.lotteryman.binding.BaseRecyclerBinding;
import com.brarevio.lotteryman.binding.JcDataItemBinding2;
import com.brarevio.lotteryman.binding.PlanSelectBinding;
import com.brarevio.lotteryman.binding.ReleasePlanBinding7;
import com.thoughtbot.expandablerecyclerview.listeners.GroupExpandCollapseListener;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import com.thoughtbot.expandablerecyclerview.MultiTypeExpandableRecyclerViewAdapter;
import org.greenrobot.eventbus.EventBus;

/**
 * ReleasePlanAdapter is an inner class because it reads the fragment's binding, title, gameData
 * and easyRecyclerView. The child view holders are static and reach all of that only through the
 * adapter reference they are given.
 */
public class ReleasePlanFragment extends ExpandRecyclerViewBaseFragment<BaseRecyclerBinding> {

    /**
     * Lottery tab title from the arguments. It is compared against ReleaseLotteryPlanActivity's
     * title arrays to pick the hint text, the play type and the child layout.
     */
    private String title;

    /**
     * Keeps the title in the fragment arguments, which Android restores when it re-creates the
     * fragment.
     */
    public static ReleasePlanFragment newInstance(String title) {
        ReleasePlanFragment fragment = new ReleasePlanFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_release_plan;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The group headers' ExpandTextViews registered themselves on EventBus when inflated.
        org.greenrobot.eventbus.EventBus.getDefault().post(new UnregisterEvent());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Bundle.getString with a default yields "" when the key is missing or null, so the later
        // title.equals calls never see null.
        title = getArguments().getString("title", "");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Set only by bindGameData. getPlayType, showOdds and getChildViewType read
     * gameData.entity.name from it.
     */
    private CurrentGameData gameData;
    /**
     * Reversed shallow copy of every date group from the last bindGameData. filterByLeague and
     * collectSelectedLeagues read it, and the JcDataItem objects inside are shared with whichever
     * adapter is showing.
     */
    private ArrayList<ExpandableGroup<JcDataItem>> expandableGroups;
    /**
     * Current league filter: after bindGameData it holds every league, and after filterByLeague
     * the chosen ones. collectSelectedLeagues marks names that are missing from it.
     */
    private ArrayList<String> leagueNames;

    /**
     * Rebuilds the list from expandableGroups, keeping only matches whose LeagueName is in
     * leagueNames, and replaces the adapter, so any checked selection is dropped. A null or empty
     * filter leaves the current list untouched.
     */
    public void filterByLeague(ArrayList<String> leagueNames){
        if(leagueNames == null || leagueNames.isEmpty()){
            return;
        }
        // ArrayList.clone is shallow: the groups and items are the same objects, so the resets
        // below also change items that bindGameData built.
        ArrayList<ExpandableGroup<JcDataItem>> temp = (ArrayList<ExpandableGroup<JcDataItem>>)expandableGroups.clone();

        ArrayList<ExpandableGroup<JcDataItem>> list = new ArrayList<>();
        if (temp != null && temp.size() > 0) {
            // Walks the groups in expandableGroups order, which is the reverse of bindGameData's,
            // so the filtered list shows dates in the opposite order. These Observables have no
            // scheduler and run synchronously, so list is complete before the adapter is built.
            Observable.fromIterable(temp)
                    .subscribe(leftGroup -> {
                        final ArrayList<JcDataItem> jcDataItems = new ArrayList<>();
                        Observable.fromIterable(leftGroup.getItems())
                                .filter(rightItem -> {
                                    // any() emits true if some filter name equals the item's
                                    // league. The boolean[] holder lets the lambda pass that
                                    // result out, and it is set before return because the chain
                                    // runs synchronously.
                                    final boolean[] result = {false};
                                    Observable.fromIterable(leagueNames)
                                            .any(leagueName -> leagueName.equals(rightItem.LeagueName))
                                            .subscribe(temp1 -> result[0] = temp1, Throwable::printStackTrace);
                                    return result[0];
                                })
                                .subscribe(leftItem -> {
                                    // Clears every per-item selection and the lock set by
                                    // lockSingleItem, since the new adapter starts with an empty
                                    // checkedItems list.
                                    leftItem.jlCheckedList = null;
                                    leftItem.spfCheckedList = null;
                                    leftItem.rqspfCheckedList = null;
                                    leftItem.zjqCheckedList = null;
                                    leftItem.unSelectable = false;
                                    jcDataItems.add(leftItem);
                                }, Throwable::printStackTrace);

                        // Groups left with no matching match are dropped; the survivors keep their
                        // title but get a fresh item list.
                        if (!jcDataItems.isEmpty())
                            list.add(new ExpandableGroup(leftGroup.getTitle(), jcDataItems));
                    }, Throwable::printStackTrace);
        }

        // A new adapter means a new, empty checkedItems list, so the button goes back to the hint
        // text.
        ReleasePlanAdapter adapter = new ReleasePlanAdapter(list);
        binding.sendText.setText(adapter.getHintText());
        easyRecyclerView.setAdapter(adapter);
        // Set before the toggles below, so each toggle is reported as an ExpandableGroupState
        // event.
        adapter.setOnGroupExpandCollapseListener(new GroupExpandCollapseListener() {
            @Override
            public void onGroupCollapsed(ExpandableGroup expandableGroup) {
                EventBus.getDefault().post(new ExpandableGroupState(expandableGroup, false));
            }

            @Override
            public void onGroupExpanded(ExpandableGroup expandableGroup) {
                EventBus.getDefault().post(new ExpandableGroupState(expandableGroup, true));
            }
        });

        // Stored once the list is built; collectSelectedLeagues uses it to flag leagues outside
        // the filter.
        this.leagueNames = leagueNames;
        Observable.fromIterable(list).subscribe(temp1 -> {
            // Each group is toggled once on a main-thread worker, so the toggles run after this
            // method returns and the adapter is attached.
            AndroidSchedulers.mainThread().createWorker().schedule(() -> adapter.toggleGroup(temp1));
        });
    }

    public void bindGameData(BaseDataModel<CurrentGameData> gameData) {
        // Null or empty data, or a fragment no longer attached to an activity, shows the empty
        // layout and leaves the previous gameData and groups in place.
        if(gameData == null || gameData.model == null || gameData.model.data == null || gameData.model.data.list == null || gameData.model.data.list.size() <= 0 || getActivity() == null){
            easyRecyclerView.setEmptyView(R.layout.layout_empty_view);
            easyRecyclerView.showEmpty();
            return;
        }
        // Stored before the adapter is created, because getChildViewType reads
        // gameData.entity.name as soon as children are laid out.
        this.gameData = gameData.model;
        try {


            ArrayList<ExpandableGroup<JcDataItem>> list = new ArrayList<>();
            Observable.fromIterable(gameData.model.data.list)
                    .subscribe(temp -> {
                        if (temp.value != null && !temp.value.isEmpty()) {
                            // Days with no matches are skipped. The title swaps each '/' in the
                            // date for '-' and appends the weekday that DateUtil parses from the
                            // original slash form.
                            String groupTitle = temp.date.replace("/", "-") + " " + DateUtil.getWeekdayName(temp.date, DateUtil.slashDateFormat);
                            list.add(new ExpandableGroup(groupTitle, temp.value));
                        }
                    }, Throwable::printStackTrace);



            ReleasePlanAdapter adapter = new ReleasePlanAdapter(list);
            binding.sendText.setText(adapter.getHintText());
            easyRecyclerView.setAdapter(adapter);
            // Ends the pull-to-refresh indicator once the new adapter is in place.
            easyRecyclerView.setRefreshing(false);
            adapter.setOnGroupExpandCollapseListener(new GroupExpandCollapseListener() {
                @Override
                public void onGroupCollapsed(ExpandableGroup expandableGroup) {
                    EventBus.getDefault().post(new ExpandableGroupState(expandableGroup, false));
                }

                @Override
                public void onGroupExpanded(ExpandableGroup expandableGroup) {
                    EventBus.getDefault().post(new ExpandableGroupState(expandableGroup, true));
                }
            });

            // Only the copy is reversed; the adapter keeps list in payload order. Later filters
            // start from this reversed copy.
            expandableGroups = (ArrayList<ExpandableGroup<JcDataItem>>) list.clone();
            Collections.reverse(expandableGroups);
            // Passing null skips the index output, so this only records every distinct league as
            // the initial filter, in reversed group order.
            leagueNames = collectSelectedLeagues((ArrayList<Integer>) null);
            // Iterates the reversed copy, so adapter.toggleGroup receives the groups in reverse payload
            // order.
            Observable.fromIterable(expandableGroups).subscribe(temp1 -> {
                AndroidSchedulers.mainThread().createWorker().schedule(() -> adapter.toggleGroup(temp1));
            });
        } catch (Exception e) {
            // Any exception while building the list or the adapter is only logged, leaving the
            // view in whatever state it had reached.
            e.printStackTrace();
        }
    }

    // Returns the distinct league names; if indexList is given, adds 1 for each league not in the current filter, else 0
    public ArrayList<String> collectSelectedLeagues(ArrayList<Integer> indexList){
        // Distinct names in first-seen order across all groups; for example, items with leagues A,
        // B, A, C give [A, B, C].
        ArrayList<String> list = new ArrayList<>();
        if (expandableGroups != null && expandableGroups.size() > 0) {
            Observable.fromIterable(expandableGroups)
                    .flatMap((Function<ExpandableGroup<JcDataItem>, ObservableSource<JcDataItem>>) temp -> Observable.fromIterable(temp.getItems()))
                    .filter(temp -> {
                        // all() is true when no collected name equals this item's league,
                        // including while list is still empty, so only the first occurrence of
                        // each league passes.
                        final boolean[] result = {false};
                        Observable.fromIterable(list)
                                .all((Predicate<String>) leagueName -> !leagueName.equals(temp.LeagueName))
                                .subscribe(temp1-> result[0] = temp1, Throwable::printStackTrace);
                        return result[0];
                    })
                    .subscribe(temp-> {
                        list.add(temp.LeagueName);
                    }, Throwable::printStackTrace);
        }

        // With a filter set and a list to fill, indexList gets one entry per returned name, in the
        // same order: filter [B] and names [A, B, C] append 1, 0, 1. Entries are appended, so
        // anything already in indexList stays in front.
        if(!(leagueNames == null || leagueNames.isEmpty()) && indexList != null){
            Observable.fromIterable(list).subscribe(leagueName->{
                boolean flag = false;
                final boolean[] result = {false};
                Observable.fromIterable(leagueNames)
                        .any(temp1 -> temp1.equals(leagueName))
                        .subscribe(temp2-> result[0] = temp2, Throwable::printStackTrace);
                flag = !result[0];
                indexList.add(flag?1:0);
            },Throwable::printStackTrace);
        }

        return list;
    }

    /**
     * Holds the checked matches for this list and the logic for the sendText button. A new
     * instance replaces it on every bind or filter, so its selection lives only as long as the
     * adapter.
     */
    public class ReleasePlanAdapter extends MultiTypeExpandableRecyclerViewAdapter<GroupViewHolder, com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder> {
        /**
         * Checked matches in the order they were added. Membership is by object identity, and
         * showOdds reads only the first two.
         */
        private LinkedList<JcDataItem> checkedItems = new LinkedList<>();

        public int getCheckedCount(){
            return checkedItems.size();
        }

        private LinkedList<JcDataItem> getCheckedItems(){
            return checkedItems;
        }

        public ReleasePlanAdapter(List<? extends ExpandableGroup<JcDataItem>> groups) {
            super(groups);
        }

        @Override
        public boolean isChild(int viewType) {
            // Must match the three values getChildViewType returns; any other type is treated as a
            // group row.
            return viewType == 1000 || viewType == 2000 || viewType == 3000;
        }

        @Override
        public com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
            com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder childViewHolder = null;
            switch (viewType) {
                case 1000: {
                    ReleasePlanBinding7 binding7 = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_release_plan_jz_spf_content, parent, false);
                    childViewHolder = new JzSpfViewHolder(binding7, this);
                }
                break;
                case 2000: {
                    JcDataItemBinding2 dataItemBinding2 = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_release_plan_sf_content, parent, false);
                    childViewHolder = new SfViewHolder(dataItemBinding2, this);
                }
                break;
                case 3000: {
                    PlanSelectBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_release_plan_jl_sf_content, parent, false);
                    childViewHolder = new JlSfViewHolder(binding, this);
                }
                break;
            }
            // An unrecognised view type leaves the holder null.
            return childViewHolder;
        }

        /**
         * Indexes into the checked list, not the adapter. Out-of-range indexes give null rather
         * than throwing.
         */
        public JcDataItem getItem(int index){
            if(index >= 0 && index < checkedItems.size()){
                return checkedItems.get(index);
            }

            return null;
        }

        /**
         * Finds dataItem by identity and removes it. Returns false when it was not checked, so
         * callers can tell whether anything changed.
         */
        public boolean removeItem(JcDataItem dataItem){
            final int[] index = {-1};
            Observable.fromIterable(checkedItems)
                    .filter(temp -> temp == dataItem)
                    .subscribe(temp -> index[0] = checkedItems.indexOf(temp), Throwable::printStackTrace);
            if(index[0] >= 0 && index[0] < checkedItems.size()){
                checkedItems.remove(index[0]);
                return true;
            }

            return false;
        }

        /**
         * Adds dataItem only if that same object is not already checked. Returns true when it was
         * added and false for a duplicate.
         */
        public boolean addItem(JcDataItem dataItem){
            final boolean[] exist = {false};
            Observable.fromIterable(checkedItems)
                    .filter(temp -> temp == dataItem)
                    .subscribe(temp -> exist[0] = true , Throwable::printStackTrace);

            if(!exist[0]){
                checkedItems.add(dataItem);
            }

            return !exist[0];
        }

        /**
         * Replaces a checked entry in place. The index must lie within 0..size-1, or
         * LinkedList.set throws IndexOutOfBoundsException.
         */
        public void setItem(int index, JcDataItem dataItem){
            checkedItems.set(index, dataItem);
        }

        @Override
        public void onBindGroupViewHolder(GroupViewHolder holder, int flatPosition, ExpandableGroup group) {
            holder.bindGroup(group, isGroupExpanded(group));
        }

        @Override
        public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
            BaseExpandTextBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_group_date, parent, false);
            return new GroupViewHolder(binding);
        }

        @Override
        public void onBindChildViewHolder(com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
            // Only this file's ChildViewHolder subclasses are bound, and the flat adapter position
            // is passed on as the holder's index.
            if (holder instanceof ChildViewHolder)
                ((ChildViewHolder) holder).bind((JcDataItem) group.getItems().get(childIndex), flatPosition);
        }

        /**
         * Marks every match not in checkedItems as unSelectable and refreshes the rows so they
         * show it. showOdds then updates the button, but it does nothing below two checked items.
         */
        public void lockSingleItem(){
            Observable.fromIterable(getGroups())
                    .flatMap(new Function<ExpandableGroup, ObservableSource<JcDataItem>>() {
                        @Override
                        public ObservableSource<JcDataItem> apply(ExpandableGroup expandableGroup) {
                            return Observable.fromIterable(expandableGroup.getItems());
                        }
                    })
                    .filter(temp -> {
                        // Starts true and flips to false when the item is found in checkedItems by
                        // identity; the inner chain runs synchronously.
                        final boolean[] selectable = {true};
                        Observable.fromIterable(checkedItems)
                                .filter(temp1 -> temp == temp1)
                                .subscribe(temp2 -> {
                                    selectable[0] = false;
                                });
                        return selectable[0];
                    })
                    .subscribe(temp -> temp.unSelectable = true, Throwable::printStackTrace);

            setAllExpanded(true);
            showOdds();
        }

        /**
         * Neither branch changes which groups are expanded; both only make the RecyclerView rebind
         * rows. true redraws everything, while false rebinds every current position.
         */
        public void setAllExpanded(boolean expand){
            if(expand){
                notifyDataSetChanged();
            }else{
                notifyItemRangeChanged(0, getItemCount());
            }
        }

        /**
         * Acts only when exactly one match is checked. A non-blank price is parsed as a float, so
         * it must be numeric. For example, "1.25" shows the grey warning, while "1.5" or a blank
         * price shows the release label.
         */
        public void updateConfirmButton(String price){
            if(checkedItems.size() != 1)
                return;

            if(!StringUtils.isBlank(price) && Float.valueOf(price) < 1.3f){
                showConfirmButton("赔率必须大于1.3"
                        ,R.color.color_gray_666666
                        ,R.color.color_gray_dddddd);
            }else{
                showConfirmButton(LotteryManApplication.appInstance.getString(R.string.go_release_plan)
                        , R.color.color_white_ffffff
                        ,R.color.second_theme_color);
            }
        }

        /**
         * Sets the button's label and colours and registers its click again. The click proceeds
         * only when the label equals the go_release_plan string, so any other text, including a
         * styled SpannableString with different text, leaves the button inert.
         */
        public void showConfirmButton(CharSequence text, int colorId, int bgColorId){
            binding.sendText.setText(text);
            binding.sendText.setTextColor(getResources().getColor(colorId));
            binding.sendText.setBackgroundColor(getResources().getColor(bgColorId));

            AppUtil.debounceClick(binding.sendText, o -> {
                if (getResources().getString(R.string.go_release_plan).equals(binding.sendText.getText().toString())) {
                    Intent i = new Intent(getActivity(), ReleasePlanEditActivity.class);
                    AppUtil.startActivitySafely(getActivity(), i);
                    ReleasePlanAdapter adapter = (ReleasePlanAdapter) easyRecyclerView.getAdapter();
                    // Runs 100 ms later on the main thread, after the start request. The checked
                    // items and the play type are read when it runs, not at click time, and the
                    // event carries the live checkedItems list.
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> EventBus.getDefault().post(new ReleasePlanState(adapter.getCheckedItems(), adapter,getPlayType())), 100L, TimeUnit.MILLISECONDS);
                }
            });
        }

        /**
         * Clears unSelectable on every match, refreshes all rows and returns the button to the
         * grey hint text.
         */
        public void enableAllItems(){
            Observable.fromIterable(getGroups())
                    .flatMap(new Function<ExpandableGroup, ObservableSource<JcDataItem>>() {
                        @Override
                        public ObservableSource<JcDataItem> apply(ExpandableGroup expandableGroup) {
                            return Observable.fromIterable(expandableGroup.getItems());
                        }
                    })
                    .subscribe(temp -> temp.unSelectable = false, Throwable::printStackTrace);

            setAllExpanded(true);
            showConfirmButton(getHintText(), R.color.color_gray_666666, R.color.color_gray_dddddd);
        }

        /**
         * The titles specialTitles[0] and sporttrey310SpecialTitles[0] ask for two matches; every
         * other title asks for one.
         */
        public String getHintText(){
            String title = "";
            if (ReleasePlanFragment.this.title.equals(ReleaseLotteryPlanActivity.specialTitles[0]) || ReleasePlanFragment.this.title.equals(ReleaseLotteryPlanActivity.sporttrey310SpecialTitles[0]))
                title = getString(R.string.choose_two_match);
            else
                title = getString(R.string.choose_one_match);

            return title;
        }

        public String getLotteryType(){
            return ReleasePlanFragment.this.title;
        }

        /**
         * Maps the lottery name, the title and the checked choices to a play code string.
         * Lotteries other than Sporttrey305 give Sporttrey310 for sporttrey310SpecialTitles[0],
         * and otherwise the code from resolvePlayCode. Sporttrey305 gives a fixed code for
         * specialTitles[0], for [2] and for any other title, and for specialTitles[1] a code
         * chosen from the checked options.
         */
        public String getPlayType() {
            String playType = null;
            if (!gameData.entity.name.equals("Sporttrey305")) {
                if (ReleasePlanFragment.this.title.equals(ReleaseLotteryPlanActivity.sporttrey310SpecialTitles[0])) {
                    playType = "Sporttrey310";
                } else {
                    final String[] playTypeTemp = {""};
                    resolvePlayCode(playTypeTemp);
                    playType = playTypeTemp[0];
                }
            } else if (ReleasePlanFragment.this.title.equals(ReleaseLotteryPlanActivity.specialTitles[0])) {
                playType = "Sporttrey305";
            } else if (ReleasePlanFragment.this.title.equals(ReleaseLotteryPlanActivity.specialTitles[1])) {
                final String[] playTypeTemp = {""};
                // Each checked item overwrites the result, so the last item with any selection
                // decides. Within one item, an spf choice wins over rqspf, which wins over zjq.
                // With no selections the code stays "".
                Observable.fromIterable(checkedItems)
                        .subscribe(temp -> {
                            if (temp.spfCheckedList != null && !temp.spfCheckedList.isEmpty()) {
                                playTypeTemp[0] = "Sporttrey320";
                            } else if (temp.rqspfCheckedList != null && !temp.rqspfCheckedList.isEmpty()) {
                                playTypeTemp[0] = "Sporttrey301";
                            } else if (temp.zjqCheckedList != null && !temp.zjqCheckedList.isEmpty()) {
                                playTypeTemp[0] = "Sporttrey303";
                            }
                        }, Throwable::printStackTrace);

                playType = playTypeTemp[0];
            } else if (ReleasePlanFragment.this.title.equals(ReleaseLotteryPlanActivity.specialTitles[2])) {
                playType = "FootballAsian";
            } else {
                playType = "FootballOverdown";
            }
            return playType;
        }

        /**
         * Writes into playTypeTemp[0] the code for the jlCheckedList position whose up or down
         * side is checked: positions 0, 1 and 2 map to Sporttrey307, 306 and 309. Later items and
         * positions overwrite earlier ones, and with nothing checked the caller's "" is left.
         */
        public void resolvePlayCode(final String playTypeTemp[]){
            Observable.fromIterable(checkedItems).subscribe(temp -> {
                Observable.fromIterable(temp.jlCheckedList).subscribe(jlModel -> {
                    if (jlModel.upChecked || jlModel.downChecked) {
                        int index = temp.jlCheckedList.indexOf(jlModel);
                        switch (index) {
                            case 0: {
                                playTypeTemp[0] = "Sporttrey307";
                            }
                            break;
                            case 1: {
                                playTypeTemp[0] = "Sporttrey306";
                            }
                            break;
                            case 2: {
                                playTypeTemp[0] = "Sporttrey309";
                            }
                            break;
                        }
                    }
                });
            }, Throwable::printStackTrace);
        }

        /**
         * Computes a combined odds value for two checked matches, then sets the button to the
         * release label, or to a warning when the value is 1.6 or less. Lottery names other than
         * Sporttrey310 and Sporttrey305 leave the button as it is.
         */
        public void showOdds(){
            if(checkedItems.size() < 2){
                return;
            }

            float odds = -1;
            String name = gameData.entity.name;
            if (name.equals("Sporttrey310")) {
                float[] odds1 = {-1f}, odds2 = {-1f};
                Observable.range(0, checkedItems.size()).subscribe(index->{
                    JcDataItem item = checkedItems.get(index);
                    switch (index){
                        case 0: {
                            odds1[0] = Float.valueOf(item.checkedOdds);
                        }
                        break;
                        case 1: {
                            odds2[0] = Float.valueOf(item.checkedOdds);
                        }
                        break;
                    }
                });
                // Product of the first two items' checkedOdds; for example, 1.2 and 1.25 give 1.5,
                // which is not above 1.6.
                odds = odds1[0] * odds2[0];
            } else if (name.equals("Sporttrey305")) {
                // Gathers the odds strings of each checked option of the first and second match:
                // spf options read Odds2, rqspf options Odds1 and zjq options Odds4, each at the
                // option's index.
                ArrayList<String> list1 = new ArrayList<>();
                ArrayList<String> list2 = new ArrayList<>();
                Observable.range(0, checkedItems.size())
                        .subscribe(index -> {
                            JcDataItem item = checkedItems.get(index);
                            switch (index){
                                case 0: {
                                    if (item.spfCheckedList != null) Observable.fromIterable(item.spfCheckedList).subscribe(model->list1.add(item.Odds2.get(model.index)), Throwable::printStackTrace);
                                    if (item.rqspfCheckedList != null) Observable.fromIterable(item.rqspfCheckedList).subscribe(model->list1.add(item.Odds1.get(model.index)), Throwable::printStackTrace);
                                    if (item.zjqCheckedList != null) Observable.fromIterable(item.zjqCheckedList).subscribe(model->list1.add(item.Odds4.get(model.index)), Throwable::printStackTrace);
                                }
                                break;
                                case 1: {
                                    if (item.spfCheckedList != null) Observable.fromIterable(item.spfCheckedList).subscribe(model->list2.add(item.Odds2.get(model.index)), Throwable::printStackTrace);
                                    if (item.rqspfCheckedList != null) Observable.fromIterable(item.rqspfCheckedList).subscribe(model->list2.add(item.Odds1.get(model.index)), Throwable::printStackTrace);
                                    if (item.zjqCheckedList != null) Observable.fromIterable(item.zjqCheckedList).subscribe(model->list2.add(item.Odds4.get(model.index)), Throwable::printStackTrace);
                                }
                                break;
                            }
                        },Throwable::printStackTrace);

                float[] odds11 = {-1f}, odds21 = {-1f};
                // forEach overwrites the holder for each string, so odds11 and odds21 end up as
                // the last odds in list1 and list2.
                rx.observables.BlockingObservable.from(rx.Observable.from(list1)).forEach((rx.functions.Action1<String>) s -> odds11[0] = Float.valueOf(s));
                rx.observables.BlockingObservable.from(rx.Observable.from(list2)).forEach((rx.functions.Action1<String>) s -> odds21[0] = Float.valueOf(s));
                // Product of those last values divided by the number of combinations; for example,
                // list1 [2.0, 1.5] and list2 [1.8] give 1.5 × 1.8 / 2 = 1.35.
                odds = (odds11[0] * odds21[0])/(list1.size() * list2.size());
            } else {
                return;
            }

            CharSequence text = getString(R.string.go_release_plan);
            int textColorId  = R.color.color_white_ffffff, bgColorId = R.color.second_theme_color;
            // At or below 1.6 the button shows two lines on grey: the current value in the theme
            // colour at 12sp, then the 1.6 threshold in grey at 14sp. The styled text no longer
            // equals the release label, so clicks are ignored.
            if (odds <= 1.6) {
                // The percent format multiplies by 100, so 1.35 prints as 135% and the threshold
                // as 160%.
                NumberFormat nf = NumberFormat.getPercentInstance();
                nf.setMinimumFractionDigits(0);
                String oddsStr = "当前最低返奖率" + nf.format(odds) + "\n";
                String minOddsStr= "最低返奖率必须大于" + nf.format(1.6);
                text = new SpannableString(oddsStr + minOddsStr);
                ((SpannableString) text).setSpan(new ForegroundColorSpan(getResources().getColor(R.color.second_theme_color)), 0, oddsStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ((SpannableString) text).setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.textsize_12sp)), 0, oddsStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ((SpannableString) text).setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.textsize_14sp)), oddsStr.length(), text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ((SpannableString) text).setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_gray_666666)), oddsStr.length(), text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                bgColorId = R.color.color_gray_dddddd;
            }
            showConfirmButton(text, textColorId, bgColorId);
        }

        @Override
        public int getItemViewType(int flatPos) {
            return super.getItemViewType(flatPos);
        }

        @Override
        public int getGroupViewType(int groupIndex, ExpandableGroup group) {
            return super.getGroupViewType(groupIndex, group);
        }

        @Override
        public int getChildViewType(int flatPosition, ExpandableGroup group, int childIndex) {
            int itemViewType;
            // Every child uses the same type for a given lottery and title. Non-Sporttrey305
            // lotteries get 3000; Sporttrey305 gets 1000 for specialTitles[0] or [1] and 2000
            // otherwise. The switch above and isChild() must list the same three values.
            if (!gameData.entity.name.equals("Sporttrey305")) {
                itemViewType = 3000;
            } else if (ReleasePlanFragment.this.title.equals(ReleaseLotteryPlanActivity.specialTitles[0]) || ReleasePlanFragment.this.title.equals(ReleaseLotteryPlanActivity.specialTitles[1])) {
                itemViewType = 1000;
            } else {
                itemViewType = 2000;
            }

            return itemViewType;
        }
    }

    /**
     * Base for the three child rows. It keeps the adapter so that each layout's binding can be
     * given it.
     */
    public abstract static class ChildViewHolder extends com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder {
        protected ReleasePlanAdapter adapter;

        public ChildViewHolder(View itemView, ReleasePlanAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
        }

        public abstract void bind(JcDataItem item, int index);
    }

    /**
     * Row for Sporttrey305 titles other than specialTitles[0] and [1].
     */
    public static class SfViewHolder extends ChildViewHolder {
        private JcDataItemBinding2 binding;

        public SfViewHolder(JcDataItemBinding2 binding, ReleasePlanAdapter adapter) {
            super(binding.getRoot(), adapter);
            this.binding = binding;
        }

        @Override
        public void bind(JcDataItem dataItem, int index) {
            binding.setDataItem(dataItem);

            // For specialTitles[2] the header shows the letgoal odds with home-win and away-win
            // labels; any other title shows the totalscore odds with over and under labels.
            if (adapter.getLotteryType().equals(ReleaseLotteryPlanActivity.specialTitles[2])) {
                binding.headerBinding.setSpItem(dataItem.letgoal);
                binding.headerBinding.setTitle("主胜");
                binding.headerBinding.setSubtitle("客胜");
            } else {
                binding.headerBinding.setSpItem(dataItem.totalscore);
                binding.headerBinding.setTitle("大球");
                binding.headerBinding.setSubtitle("小球");
            }

            binding.headerBinding.setJcItem(dataItem);
            binding.headerBinding.setPlanListener(adapter);

            // Tags the header with the flat adapter position, not the child index within the
            // group.
            binding.headerBinding.getRoot().setTag(index);
        }
    }

    /**
     * Row for Sporttrey305 under specialTitles[0] or [1].
     */
    public static class JzSpfViewHolder extends ChildViewHolder {
        private ReleasePlanBinding7 binding;

        public JzSpfViewHolder(ReleasePlanBinding7 binding, ReleasePlanAdapter adapter) {
            super(binding.getRoot(), adapter);
            this.binding = binding;
        }

        @Override
        public void bind(JcDataItem dataItem, int index) {
            binding.setJcData(dataItem);
            binding.setPlanTab(adapter);
            // Applies the bindings now rather than at the next frame, so a recycled row does not
            // briefly show the previous match.
            binding.executePendingBindings();
        }
    }

    /**
     * Row for every lottery other than Sporttrey305; it fills three option rows from Odds1, Odds3
     * and Odds2.
     */
    public static class JlSfViewHolder extends ChildViewHolder {
        private PlanSelectBinding binding;

        public JlSfViewHolder(PlanSelectBinding binding, ReleasePlanAdapter adapter) {
            super(binding.getRoot(), adapter);
            this.binding = binding;
        }

        @Override
        public void bind(JcDataItem dataItem, int index) {
            binding.setItem(dataItem);
            binding.setPlanItem(adapter);

            binding.thirdBinding.setFirstTitle("让分客胜");
            binding.thirdBinding.setSecondTitle("让分主胜");

            // Each block needs enough odds entries and otherwise clears its fields. Clearing
            // matters because holders are recycled and would keep the last match's values. Here
            // Odds1 needs two entries, and the subtitle puts 主 in front of Concede.
            if (dataItem.Odds1.size() > 1) {
                binding.thirdBinding.setFirstOdds(dataItem.Odds1.get(0));
                binding.thirdBinding.setSecondOdds(dataItem.Odds1.get(1));
                binding.thirdBinding.setSubtitle("主" + dataItem.Concede);
            } else {
                binding.thirdBinding.setFirstOdds((String) null);
                binding.thirdBinding.setSecondOdds((String) null);
                binding.thirdBinding.setSubtitle((String) null);
            }

            binding.firstBinding.setFirstTitle("大分");
            binding.firstBinding.setSecondTitle("小分");
            // Odds3 needs three entries: the first two are odds and the third is shown as the
            // subtitle.
            if (dataItem.Odds3.size() > 2) {
                binding.firstBinding.setFirstOdds(dataItem.Odds3.get(0));
                binding.firstBinding.setSecondOdds(dataItem.Odds3.get(1));
                binding.firstBinding.setSubtitle(dataItem.Odds3.get(2));
            } else {
                binding.firstBinding.setFirstOdds((String) null);
                binding.firstBinding.setSecondOdds((String) null);
                binding.firstBinding.setSubtitle((String) null);
            }

            binding.fourthBinding.setFirstTitle("客胜");
            binding.fourthBinding.setSecondTitle("主胜");
            // Odds2 needs two entries; the second is shown as the subtitle, not as second odds.
            if (dataItem.Odds2.size() > 1) {
                binding.fourthBinding.setFirstOdds(dataItem.Odds2.get(0));
                binding.fourthBinding.setSubtitle(dataItem.Odds2.get(1));
            } else {
                binding.fourthBinding.setFirstOdds(null);
                binding.fourthBinding.setSubtitle((String) null);
            }
        }
    }

    /**
     * Date header row; its text is the group title built in bindGameData.
     */
    public class GroupViewHolder extends com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder {
        private BaseExpandTextBinding binding;

        public GroupViewHolder(BaseExpandTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindGroup(ExpandableGroup group, boolean isExpand) {
            binding.expandText.setText(group.getTitle());
            // The tag is the same ExpandableGroup instance that the expand/collapse listener puts
            // into ExpandableGroupState events.
            binding.expandText.setTag(group);
        }
    }
}
