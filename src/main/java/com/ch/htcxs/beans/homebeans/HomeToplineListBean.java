/*
 * Holds a DataBean with a list of items. Each item has four strings (title, updated_at, image,
 * path) and a nested ShareBean of url, image, description and title. Its item shape matches
 * HomeAllInfosBean's ArticlesBean field for field, but the types are separate. Moving data between
 * them means copying each field, including building a new share object.
 */
package com.ch.htcxs.beans.homebeans;

import java.util.List;

public class HomeToplineListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * Each item has two image strings, its own and the one inside share. They are stored
         * separately and may differ or be null independently.
         */
        public static class ItemsBean {
            private String title;
            /**
             * updated_at is text. If the values use a fixed-width pattern such as yyyy-MM-dd
             * HH:mm:ss, string order matches time order; otherwise they must be parsed before
             * sorting.
             */
            private String updated_at;
            private String image;
            private String path;
            private ShareBean share;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public ShareBean getShare() {
                return share;
            }

            /**
             * setShare keeps the given object, so later changes through that reference are seen by
             * this item. Two items given the same object share it.
             */
            public void setShare(ShareBean share) {
                this.share = share;
            }

            public static class ShareBean {
                private String url;
                private String image;
                private String description;
                private String title;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }
        }
    }
}
