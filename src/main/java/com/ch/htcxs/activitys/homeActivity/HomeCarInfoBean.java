/*
 * Data model for a car detail response: data holds the car and its share info, and the car holds
 * media, descriptive text and lists of params, rules and evaluations. Every class in the tree
 * implements Serializable, so the whole object can go into an Intent or Bundle; a nested class
 * without it would make that fail. All members are plain fields with getters and setters, with no
 * annotations and no defaults, so anything not set stays null.
 */
package com.ch.htcxs.activitys.homeActivity;

import java.io.Serializable;
import java.util.List;

/**
 * Root wrapper; data is null until set, so callers must check it before reaching car or share.
 */
public class HomeCarInfoBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the car with its share data; either one can be null on its own.
     */
    public static class DataBean implements Serializable {
        private CarBean car;
        private ShareBean share;

        public CarBean getCar() {
            return car;
        }

        public void setCar(CarBean car) {
            this.car = car;
        }

        public ShareBean getShare() {
            return share;
        }

        public void setShare(ShareBean share) {
            this.share = share;
        }

        /**
         * Every value is a string, including year and price, so arithmetic or sorting needs
         * parsing first. The lists can be null or empty and are stored as given, without copying.
         */
        public static class CarBean implements Serializable {
            /**
             * video and video_cover are separate strings, so a cover can exist without a video and
             * the other way round.
             */
            private String video;
            private String video_cover;
            /**
             * Serializing also requires the runtime List implementation to be serializable, which
             * is true of the standard ArrayList.
             */
            private List<String> images;
            private String brand;
            private String model;
            private String year;
            /**
             * price is text; e.g. "199" must be parsed before comparing, because as strings "1000"
             * sorts before "199".
             */
            private String price;
            private String description;
            /**
             * With no annotations, a reflective mapper must match field names exactly, underscores
             * included, as in plat_no.
             */
            private String plat_no;
            /**
             * flags is a plain string list with no order or uniqueness enforced, so duplicates are
             * kept.
             */
            private List<String> flags;
            private List<ParamsBean> params;
            /**
             * RulesBean lists are what HomeMoveInfoRuleActivity receives over EventBus and hands
             * to its adapter.
             */
            private List<RulesBean> rules;
            /**
             * Both an empty list and null can occur here; neither is turned into the other.
             */
            private List<EvaluationsBean> evaluations;

            public String getVideo() {
                return video;
            }

            public void setVideo(String video) {
                this.video = video;
            }

            public String getVideo_cover() {
                return video_cover;
            }

            public void setVideo_cover(String video_cover) {
                this.video_cover = video_cover;
            }

            /**
             * Returns the stored list itself, so changes a caller makes show up in this bean.
             */
            public List<String> getImages() {
                return images;
            }

            /**
             * Stores the caller's list reference, so later changes to that list are visible here.
             */
            public void setImages(List<String> images) {
                this.images = images;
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

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getPlat_no() {
                return plat_no;
            }

            public void setPlat_no(String plat_no) {
                this.plat_no = plat_no;
            }

            public List<String> getFlags() {
                return flags;
            }

            public void setFlags(List<String> flags) {
                this.flags = flags;
            }

            public List<ParamsBean> getParams() {
                return params;
            }

            public void setParams(List<ParamsBean> params) {
                this.params = params;
            }

            public List<RulesBean> getRules() {
                return rules;
            }

            public void setRules(List<RulesBean> rules) {
                this.rules = rules;
            }

            public List<EvaluationsBean> getEvaluations() {
                return evaluations;
            }

            public void setEvaluations(List<EvaluationsBean> evaluations) {
                this.evaluations = evaluations;
            }

            /**
             * One labelled value with an icon string, all three held as text.
             */
            public static class ParamsBean implements Serializable {
                private String title;
                private String value;
                private String icon;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }
            }

            /**
             * A rule entry with title, value and description, a url_text and url pair, and a
             * detail_view string. HomeMoveInfoRuleActivity accepts a list only when its first
             * element is of this class.
             */
            public static class RulesBean implements Serializable {
                private String detail_view;
                private String title;
                private String value;
                private String description;
                private String url_text;
                private String url;

                public String getDetail_view() {
                    return detail_view;
                }

                public void setDetail_view(String detail_view) {
                    this.detail_view = detail_view;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public String getUrl_text() {
                    return url_text;
                }

                public void setUrl_text(String url_text) {
                    this.url_text = url_text;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            /**
             * A single review: nickname, created_at kept as an unparsed string, and content.
             */
            public static class EvaluationsBean implements Serializable {
                private String nickname;
                private String created_at;
                private String content;

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getCreated_at() {
                    return created_at;
                }

                public void setCreated_at(String created_at) {
                    this.created_at = created_at;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }
            }
        }

        /**
         * Share payload of url, title, description and image strings, stored exactly as set with
         * no validation.
         */
        public static class ShareBean implements Serializable {
            private String url;
            private String description;
            private String image;
            private String title;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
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
