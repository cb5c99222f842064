/*
 * Keeps a static, lazily built catalogue of waste items, each with a drawable, a Chinese name and
 * a category from 1 to 4, and draws random samples from it. All access goes through the single
 * Companion instance: populateItems fills the shared list on first use by calling createItem, and
 * pickSample asks DistinctRandom for indices into that list. nextId is shared static state that
 * createItem advances once per item.
 */
package app.model;

import com.ytljfl.tool.R;

import app.sampling.DistinctRandom;

import java.util.ArrayList;
import java.util.List;

public final class WasteType {
    private Integer imageRes;
    private String name;
    private int category;
    /**
     * Advanced by createItem and reset to 1 by populateItems just before it fills the catalogue.
     */
    private static int nextId = 1;
    public static final WasteType.Companion Companion = new WasteType.Companion();
    /**
     * One list for every caller; populateItems returns this same instance, so a change one caller
     * makes to it is seen by all later callers.
     */
    private static final List<WasteType> items = new ArrayList<>();

    public final Integer getImageRes() {
        return this.imageRes;
    }

    public final String getName() {
        return this.name;
    }

    public final int getCategory() {
        return this.category;
    }

    public final void setId(int id) {
    }

    public final void setImageRes(Integer imageRes) {
        this.imageRes = imageRes;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setChecked(boolean checked) {
    }

    public final void setCategory(int category) {
        this.category = category;
    }

    public static final class Companion {
        public final int getNextId() {
            return WasteType.nextId;
        }

        public final void setNextId(int nextId) {
            WasteType.nextId = nextId;
        }

        private List<WasteType> getItems() {
            return WasteType.items;
        }

        /**
         * Reads nextId for the new item and then increments it, so two calls in a row use
         * consecutive values, such as 1 then 2.
         */
        public final WasteType createItem(int imageRes, String name, int category) {
            WasteType item = new WasteType();
            item.setId(this.getNextId());
            this.setNextId(this.getNextId() + 1);
            item.setImageRes(imageRes);
            item.setName(name);
            item.setCategory(category);
            return item;
        }

        /**
         * Fills the list only while it is empty; once it has entries, later calls return it as it
         * is and leave nextId alone.
         */
        public final List<WasteType> populateItems() {
            if (this.getItems().size() > 0) {
                return this.getItems();
            } else {
                // Starting from 1, the 35 createItem calls below leave nextId at 36.
                this.setNextId(1);
                // Under the mapping in SearchBean.getWasteTypeLabel, the category 1 given to this
                // glass bottle would read as recyclable.
                this.getItems().add(this.createItem(R.drawable.ltlj_blp, "玻璃瓶", 1));
                this.getItems().add(this.createItem(R.drawable.ltlj_bxm, "保鲜膜（袋）", 4));
                this.getItems().add(this.createItem(R.drawable.ltlj_cy, "菜梗菜叶", 3));
                this.getItems().add(this.createItem(R.drawable.ltlj_cyz, "茶叶渣", 3));
                this.getItems().add(this.createItem(R.drawable.ltlj_czly, "残枝落叶", 3));
                this.getItems().add(this.createItem(R.drawable.ltlj_dbg, "大棒骨", 3));
                this.getItems().add(this.createItem(R.drawable.ltlj_dk, "蛋壳", 3));
                this.getItems().add(this.createItem(R.drawable.ltlj_dsj, "旧电视机", 1));
                this.getItems().add(this.createItem(R.drawable.ltlj_dwnz, "动物内脏和鱼骨", 3));
                this.getItems().add(this.createItem(R.drawable.ltlj_fdc, "废电池", 2));
                this.getItems().add(this.createItem(R.drawable.ltlj_fjrgd, "废日光灯管", 2));
                this.getItems().add(this.createItem(R.drawable.ltlj_fjsywdj, "废水银温度计", 2));
                this.getItems().add(this.createItem(R.drawable.ltlj_fyqt, "废油漆桶", 1));
                this.getItems().add(this.createItem(R.drawable.ltlj_ggpk, "瓜果皮核", 3));
                this.getItems().add(this.createItem(R.drawable.ltlj_gqyp, "过期药品", 2));
                this.getItems().add(this.createItem(R.drawable.ltlj_hgdcb, "喝过茶的纸杯", 3));
                this.getItems().add(this.createItem(R.drawable.ltlj_jdn, "旧电脑", 1));
                this.getItems().add(this.createItem(R.drawable.ltlj_jgdkxt, "嚼过的口香糖", 3));
                this.getItems().add(this.createItem(R.drawable.ltlj_jgk, "坚果壳", 4));
                this.getItems().add(this.createItem(R.drawable.ltlj_jscj, "金属厨具", 1));
                this.getItems().add(this.createItem(R.drawable.ltlj_jtsbz, "旧图书报纸", 1));
                this.getItems().add(this.createItem(R.drawable.ltlj_kch, "快餐盒", 4));
                this.getItems().add(this.createItem(R.drawable.ltlj_lyf, "烂衣服", 1));
                this.getItems().add(this.createItem(R.drawable.ltlj_nnh, "利乐包装", 1));
                this.getItems().add(this.createItem(R.drawable.ltlj_pmsl, "泡沫塑料", 1));
                this.getItems().add(this.createItem(R.drawable.ltlj_pw, "破碗、碟", 4));
                this.getItems().add(this.createItem(R.drawable.ltlj_sfsc, "剩饭剩菜", 3));
                this.getItems().add(this.createItem(R.drawable.ltlj_sld, "塑料袋", 4));
                this.getItems().add(this.createItem(R.drawable.ltlj_slylp, "塑料饮料瓶", 1));
                this.getItems().add(this.createItem(R.drawable.ltlj_spd, "食品袋（盒）", 1));
                this.getItems().add(this.createItem(R.drawable.ltlj_tcpg, "陶瓷破罐", 4));
                this.getItems().add(this.createItem(R.drawable.ltlj_wszzj, "卫生纸 纸巾", 4));
                this.getItems().add(this.createItem(R.drawable.ltlj_xjst, "橡胶手套", 4));
                this.getItems().add(this.createItem(R.drawable.ltlj_yt, "烟头", 4));
                this.getItems().add(this.createItem(R.drawable.ltlj_znp, "纸尿片 卫生巾", 4));
                return this.getItems();
            }
        }

        /**
         * Private, so the static Companion field holds the only instance.
         */
        private Companion() {
        }

        /**
         * Picks 9 items at distinct random positions.
         */
        public final List<WasteType> pickSample() {
            // Samples go into a fresh list, so callers can add to or remove from it without
            // changing the shared catalogue.
            List<WasteType> buffer = new ArrayList<>();
            List<WasteType> all = this.populateItems();
            // The bounds are 0 and size minus 1, which for the 35 entries above is 0 to 34, and 9
            // indices are requested; the second populateItems call returns the already filled
            // list.
            int[] indices = DistinctRandom.INSTANCE.distinctInRange(0, this.populateItems().size() - 1, 9);

            // The sample keeps the order in which DistinctRandom returns the indices.
            for (int index : indices) {
                buffer.add(all.get(index));
            }

            return buffer;
        }
    }
}
