/*
 * Holds a DataBean with two independent string lists, scene and budget, which start null and are
 * stored by reference. Budget values are text, so any range or amount they express must be parsed
 * by the reader.
 */
package com.ch.htcxs.beans.homebeans;

import java.util.List;

public class HomeCustomItemBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<String> scene;
        private List<String> budget;

        public List<String> getScene() {
            return scene;
        }

        public void setScene(List<String> scene) {
            this.scene = scene;
        }

        public List<String> getBudget() {
            return budget;
        }

        public void setBudget(List<String> budget) {
            this.budget = budget;
        }
    }
}
