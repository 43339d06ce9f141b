/*
 * Holds a DataBean that pairs one VideoBean with a list of ItemsBean entries. VideoBean carries a
 * path, a cover, author fields and a creation time for the single video. Each list item carries
 * its own id, title, duration, cover and a nested share object. The single video and the list are
 * independent fields, so either can be null or set without the other, and nothing links the video
 * to any list entry. All values are strings held as given.
 */
package com.ch.htcxs.beans.homebeans;

import java.util.List;

public class HomeVideoInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * video is one object, not a list. getVideo() returns null until setVideo is called, so
         * callers should read its fields only after a null check.
         */
        private VideoBean video;
        private List<ItemsBean> items;

        public VideoBean getVideo() {
            return video;
        }

        public void setVideo(VideoBean video) {
            this.video = video;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * Unlike the list entries, it has a path and a creation time but no id, duration or share
         * object, so those values exist only on ItemsBean entries.
         */
        public static class VideoBean {
            private String title;
            private String path;
            private String cover;
            private String author;
            private String author_cover;
            /**
             * created_at is raw text, and no parsing or time-zone handling happens here.
             */
            private String created_at;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getAuthor_cover() {
                return author_cover;
            }

            public void setAuthor_cover(String author_cover) {
                this.author_cover = author_cover;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }
        }

        /**
         * Each entry has its own id and cover, independent of VideoBean. duration is text that the
         * class never reads, so any total or comparison must parse it first.
         */
        public static class ItemsBean {
            private String id;
            private String title;
            private String duration;
            private String cover;
            private ShareBean share;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public ShareBean getShare() {
                return share;
            }

            public void setShare(ShareBean share) {
                this.share = share;
            }

            /**
             * Has the same four fields as the other share classes but is its own nested type, so
             * it cannot be assigned where the share types of HomeToplineListBean or
             * HomeAllInfosBean are expected.
             */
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
