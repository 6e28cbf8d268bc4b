package com.dallatia.camviewplus.remotesetting.nat.menu;

import androidx.annotation.StringRes;

import java.util.List;

/**
 * One section of the settings menu that a device offers (its name, as a MenuKeys section), with
 * the pages it lists.
 */
public class SettingMenu {
    private String section;
    private List<PageItem> pages;

    public String getSection() {
        return section;
    }

    public List<PageItem> getPages() {
        return pages;
    }

    /**
     * A page of the menu: its key, the device's title for it and, in MenuItemRegistry, the
     * string shown for it.
     */
    public static class PageItem {
        private String page;
        private String title;
        private transient int titleStrId;

        public PageItem(String page, String title, @StringRes int titleStrId) {
            this.page = page;
            this.title = title;
            this.titleStrId = titleStrId;
        }

        public String getPage() {
            return page;
        }

        public String getTitle() {
            return title;
        }

        @StringRes
        public int getTitleStrId() {
            return titleStrId;
        }
    }
}
