/*
 * Models one response whose DataBean groups five independent records: an id card, school
 * qualifications, a driving licence, a house and a car. Each record is its own nested class with
 * an id and a status plus its own text and image fields, and each can be null independently of the
 * others. Every value, including dates, numbers and image references, is held as a String exactly
 * as set; the classes never parse, check or copy anything. Reading the data means going from
 * getData() to a record getter and then to its fields, checking for null at each step.
 */
package com.ch.htcxs.beans.mybeans;

/**
 * Outer wrapper: its only state is data, which is null until setData is called.
 */
public class CashBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Container for the five records. It keeps no relation between them, so a caller that needs,
     * say, both the car and the driving licence must fetch and null-check each separately. Setters
     * store the given object reference itself, so later changes to that object show through here.
     */
    public static class DataBean {
        private IdCardBean id_card;
        private SchoolQualificationsBean school_qualifications;
        private DrivingLicenceBean driving_licence;
        private HousesBean houses;
        private CarsBean cars;

        public IdCardBean getId_card() {
            return id_card;
        }

        public void setId_card(IdCardBean id_card) {
            this.id_card = id_card;
        }

        public SchoolQualificationsBean getSchool_qualifications() {
            return school_qualifications;
        }

        public void setSchool_qualifications(SchoolQualificationsBean school_qualifications) {
            this.school_qualifications = school_qualifications;
        }

        public DrivingLicenceBean getDriving_licence() {
            return driving_licence;
        }

        public void setDriving_licence(DrivingLicenceBean driving_licence) {
            this.driving_licence = driving_licence;
        }

        public HousesBean getHouses() {
            return houses;
        }

        public void setHouses(HousesBean houses) {
            this.houses = houses;
        }

        public CarsBean getCars() {
            return cars;
        }

        public void setCars(CarsBean cars) {
            this.cars = cars;
        }

        /**
         * Id card record: identity text fields plus two image fields, face_image and
         * national_emblem_image, which are plain strings. Nothing here decides what form those
         * strings take.
         */
        public static class IdCardBean {
            /**
             * Each record has its own id field; nothing ties it to the ids of the other four
             * records.
             */
            private String id;
            /**
             * Status is opaque text. This class attaches no meaning to its values, so callers
             * compare it as a string.
             */
            private String status;
            private String name;
            private String number;
            /**
             * Dates here are unparsed strings, so ordering or expiry checks need the caller to
             * parse them in whatever format the source uses.
             */
            private String expiry_date;
            private String face_image;
            private String national_emblem_image;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getExpiry_date() {
                return expiry_date;
            }

            public void setExpiry_date(String expiry_date) {
                this.expiry_date = expiry_date;
            }

            public String getFace_image() {
                return face_image;
            }

            public void setFace_image(String face_image) {
                this.face_image = face_image;
            }

            public String getNational_emblem_image() {
                return national_emblem_image;
            }

            public void setNational_emblem_image(String national_emblem_image) {
                this.national_emblem_image = national_emblem_image;
            }
        }

        /**
         * Schooling record; study_status, in_take_date and level are free text like every other
         * field, with no enumeration or date type limiting their values.
         */
        public static class SchoolQualificationsBean {
            private String id;
            private String status;
            private String school;
            private String study_status;
            private String in_take_date;
            private String level;
            /**
             * owner sits beside id and status as plain text; nothing links it to the name stored
             * in IdCardBean.
             */
            private String owner;
            private String image;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getSchool() {
                return school;
            }

            public void setSchool(String school) {
                this.school = school;
            }

            public String getStudy_status() {
                return study_status;
            }

            public void setStudy_status(String study_status) {
                this.study_status = study_status;
            }

            public String getIn_take_date() {
                return in_take_date;
            }

            public void setIn_take_date(String in_take_date) {
                this.in_take_date = in_take_date;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getOwner() {
                return owner;
            }

            public void setOwner(String owner) {
                this.owner = owner;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }

        /**
         * Licence record with two image fields, main_image and second_image, and a
         * start_date/expiry_date pair. No check keeps the start before the expiry.
         */
        public static class DrivingLicenceBean {
            private String id;
            /**
             * Same opaque-text status convention as the id card record.
             */
            private String status;
            private String owner;
            private String number;
            private String level;
            private String start_date;
            private String expiry_date;
            private String file_no;
            /**
             * Image fields hold whatever string was set; loading or displaying them happens
             * outside this class.
             */
            private String main_image;
            private String second_image;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getOwner() {
                return owner;
            }

            public void setOwner(String owner) {
                this.owner = owner;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getStart_date() {
                return start_date;
            }

            public void setStart_date(String start_date) {
                this.start_date = start_date;
            }

            public String getExpiry_date() {
                return expiry_date;
            }

            public void setExpiry_date(String expiry_date) {
                this.expiry_date = expiry_date;
            }

            public String getFile_no() {
                return file_no;
            }

            public void setFile_no(String file_no) {
                this.file_no = file_no;
            }

            public String getMain_image() {
                return main_image;
            }

            public void setMain_image(String main_image) {
                this.main_image = main_image;
            }

            public String getSecond_image() {
                return second_image;
            }

            public void setSecond_image(String second_image) {
                this.second_image = second_image;
            }
        }

        /**
         * Record for a single house despite the plural name; DataBean holds exactly one
         * HousesBean, not a list.
         */
        public static class HousesBean {
            private String id;
            private String status;
            private String owner;
            private String address;
            private String unit;
            /**
             * built_up_area is text, so any unit or decimal handling is left to whoever reads it.
             */
            private String built_up_area;
            private String expiry_date;
            private String image;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getOwner() {
                return owner;
            }

            public void setOwner(String owner) {
                this.owner = owner;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getBuilt_up_area() {
                return built_up_area;
            }

            public void setBuilt_up_area(String built_up_area) {
                this.built_up_area = built_up_area;
            }

            public String getExpiry_date() {
                return expiry_date;
            }

            public void setExpiry_date(String expiry_date) {
                this.expiry_date = expiry_date;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }

        /**
         * Record for a single car, again one object rather than a list. It shares the
         * main_image/second_image layout with DrivingLicenceBean, but the two classes are
         * independent.
         */
        public static class CarsBean {
            private String id;
            /**
             * Opaque-text status, as in the other four records.
             */
            private String status;
            /**
             * plat_no is kept under that exact spelling, and its getter and setter follow it as
             * getPlat_no/setPlat_no.
             */
            private String plat_no;
            private String owner;
            private String brand_model;
            private String vehicle_identification_number;
            private String engine_number;
            /**
             * registration_date and issue_date are separate unparsed strings with no ordering
             * enforced between them.
             */
            private String registration_date;
            private String issue_date;
            private String main_image;
            private String second_image;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getPlat_no() {
                return plat_no;
            }

            public void setPlat_no(String plat_no) {
                this.plat_no = plat_no;
            }

            public String getOwner() {
                return owner;
            }

            public void setOwner(String owner) {
                this.owner = owner;
            }

            public String getBrand_model() {
                return brand_model;
            }

            public void setBrand_model(String brand_model) {
                this.brand_model = brand_model;
            }

            public String getVehicle_identification_number() {
                return vehicle_identification_number;
            }

            public void setVehicle_identification_number(String vehicle_identification_number) {
                this.vehicle_identification_number = vehicle_identification_number;
            }

            public String getEngine_number() {
                return engine_number;
            }

            public void setEngine_number(String engine_number) {
                this.engine_number = engine_number;
            }

            public String getRegistration_date() {
                return registration_date;
            }

            public void setRegistration_date(String registration_date) {
                this.registration_date = registration_date;
            }

            public String getIssue_date() {
                return issue_date;
            }

            public void setIssue_date(String issue_date) {
                this.issue_date = issue_date;
            }

            public String getMain_image() {
                return main_image;
            }

            public void setMain_image(String main_image) {
                this.main_image = main_image;
            }

            public String getSecond_image() {
                return second_image;
            }

            public void setSecond_image(String second_image) {
                this.second_image = second_image;
            }
        }
    }
}
