/*
 * Carries a growth plan being drawn up: the plan id and its list of candidate goals. Each goal
 * names its goal type and evaluation content and carries flags for whether it is needed, can be
 * deleted and is selected. Both classes implement Serializable, so a plan can go through Java
 * serialization whole. GoalsBean must stay Serializable, or writing a plan that holds goals fails
 * with NotSerializableException.
 */
package ralletor.com.mobile_middle3_android.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 制定成长计划：计划 id 和可选的目标
 */
public class FormulatePlansBean implements Serializable {

    private String planId;
    /**
     * getGoals returns this list itself, so changing a goal obtained through it changes the plan
     * directly; no copy is made.
     */
    private ArrayList<FormulatePlansBean.GoalsBean> goals;

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public ArrayList<FormulatePlansBean.GoalsBean> getGoals() {
        return goals;
    }

    public void setGoals(ArrayList<FormulatePlansBean.GoalsBean> goals) {
        this.goals = goals;
    }

    public static class GoalsBean implements Serializable {
        private String planGoalId;
        private String goalType;
        private String goalTypeName;
        private String ecId;
        private String ecName;
        private String goalName;
        /**
         * needed, canDelete and select are flag strings, not booleans, so they are compared as
         * text, and a null flag differs from every value.
         */
        private String needed;
        private String canDelete;
        private String select;

        public String getPlanGoalId() {
            return planGoalId;
        }

        public void setPlanGoalId(String planGoalId) {
            this.planGoalId = planGoalId;
        }

        public String getGoalType() {
            return goalType;
        }

        public void setGoalType(String goalType) {
            this.goalType = goalType;
        }

        public String getGoalTypeName() {
            return goalTypeName;
        }

        public void setGoalTypeName(String goalTypeName) {
            this.goalTypeName = goalTypeName;
        }

        public String getEcId() {
            return ecId;
        }

        public void setEcId(String ecId) {
            this.ecId = ecId;
        }

        public String getEcName() {
            return ecName;
        }

        public void setEcName(String ecName) {
            this.ecName = ecName;
        }

        public String getGoalName() {
            return goalName;
        }

        public void setGoalName(String goalName) {
            this.goalName = goalName;
        }

        public String getNeeded() {
            return needed;
        }

        public void setNeeded(String needed) {
            this.needed = needed;
        }

        public String getCanDelete() {
            return canDelete;
        }

        public void setCanDelete(String canDelete) {
            this.canDelete = canDelete;
        }

        public String getSelect() {
            return select;
        }

        public void setSelect(String select) {
            this.select = select;
        }
    }
}
