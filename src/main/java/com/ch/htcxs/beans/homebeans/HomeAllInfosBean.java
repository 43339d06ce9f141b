/*
 * Models a payload as a tree of plain beans: the root holds one DataBean, and the DataBean holds
 * four separate lists of car, guideline, video and article entries. Video and article entries each
 * nest a share object of four strings. Every leaf value is a String and every reference starts
 * null. A reader must therefore call getData() and then a list getter, checking each step for
 * null, before indexing entries. No method computes anything: setters store references as given
 * and getters return them.
 */
package com.ch.htcxs.beans.homebeans;

import java.util.List;

public class HomeAllInfosBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds the four lists side by side. They are independent, so one can be null or empty while
     * the others have entries, and nothing keeps their lengths related.
     */
    public static class DataBean {
        /**
         * Each list field starts null rather than empty, so iterating it without a null check
         * fails when the list was never set.
         */
        private List<SelfCarsBean> self_cars;
        private List<GuidelinesBean> guidelines;
        private List<VideosBean> videos;
        private List<ArticlesBean> articles;

        public List<SelfCarsBean> getSelf_cars() {
            return self_cars;
        }

        /**
         * Setters keep the caller's list object itself. Adding to or clearing that list afterwards
         * changes what the getter returns, and getter callers can modify the stored list the same
         * way.
         */
        public void setSelf_cars(List<SelfCarsBean> self_cars) {
            this.self_cars = self_cars;
        }

        public List<GuidelinesBean> getGuidelines() {
            return guidelines;
        }

        public void setGuidelines(List<GuidelinesBean> guidelines) {
            this.guidelines = guidelines;
        }

        public List<VideosBean> getVideos() {
            return videos;
        }

        public void setVideos(List<VideosBean> videos) {
            this.videos = videos;
        }

        public List<ArticlesBean> getArticles() {
            return articles;
        }

        public void setArticles(List<ArticlesBean> articles) {
            this.articles = articles;
        }

        /**
         * One car entry of six strings. HomeMoveListBean's items use the same six field names, but
         * the two are separate types, so converting between them means copying field by field.
         */
        public static class SelfCarsBean {
            private String id;
            private String image;
            private String brand;
            private String model;
            /**
             * year and price are strings, so sorting by them compares text. For example, "9000"
             * sorts after "10000" under String.compareTo, and numeric order needs parsing first.
             */
            private String year;
            private String price;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public String getModel() {
                return model;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public String getYear() {
                return year;
            }

            public void setYear(String year) {
                this.year = year;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }

        /**
         * Minimal entry of an id, a title and an image string. Unlike videos and articles, it has
         * no share object.
         */
        public static class GuidelinesBean {
            private String id;
            private String title;
            private String image;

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

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }

        /**
         * Video entry of six strings plus a nested share object that may be null. duration is held
         * as text in whatever format the source supplied, so any arithmetic on it requires
         * parsing.
         */
        public static class VideosBean {
            private String id;
            private String duration;
            private String title;
            private String author;
            private String author_cover;
            private String cover;
            /**
             * share is an object, not a string. getShare() returns null when it was never set, so
             * reading its url needs a null check first.
             */
            private ShareBean share;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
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
             * Four strings describing what to share; nothing checks the form of url.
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

        /**
         * Article entry with a title, an update time, an image, a path and a share object. Unlike
         * the other entries it has no id field.
         */
        public static class ArticlesBean {
            private String title;
            /**
             * updated_at stays a raw string, so ordering articles by it only works if every value
             * uses a format whose text order matches time order.
             */
            private String updated_at;
            private String image;
            /**
             * path is stored verbatim; this class neither resolves nor checks it.
             */
            private String path;
            private ShareBeanX share;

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

            public ShareBeanX getShare() {
                return share;
            }

            public void setShare(ShareBeanX share) {
                this.share = share;
            }

            /**
             * Has the same four fields as VideosBean.ShareBean but is a distinct class, so a value
             * of one type cannot go into a field of the other without copying each field.
             */
            public static class ShareBeanX {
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
