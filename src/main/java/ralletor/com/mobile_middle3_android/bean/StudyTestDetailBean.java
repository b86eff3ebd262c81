/*
 * Holds an exam-score record as a tree: top-level serScore and totalScore, a list of exams, and
 * under each exam a list of per-course scores. Every score is kept as a String even though the
 * sample shows numbers. Any sum or comparison must therefore parse first: Integer.parseInt("100")
 * gives 100, and a null or non-numeric value throws. No totals are computed here; each level holds
 * only what was set on it.
 */
package ralletor.com.mobile_middle3_android.bean;

import java.util.ArrayList;

/**
 * 班主任端考试成绩实体类
 */

public class StudyTestDetailBean {

    /**
     * serScore : 100
     * totalScore : 100
     * exams : [{"seName":"语文(第13周周考)","serScore":100,"totalScore":100,"courses":[{"courseId":"1","courseName":"语文","sesScore":100,"serScore":100}]},{"seName":"语文(第3周周考)","serScore":100,"totalScore":100,"courses":[{"courseId":"1","courseName":"语文","sesScore":100,"serScore":100}]},{"seName":"语文(第14周周考)","serScore":100,"totalScore":100,"courses":[{"courseId":"1","courseName":"语文","sesScore":100,"serScore":100}]},{"seName":"语文(第18周周考)","serScore":100,"totalScore":100,"courses":[{"courseId":"1","courseName":"语文","sesScore":100,"serScore":100}]}]
     */

    private String serScore;
    /**
     * In the sample, serScore and totalScore are both "100" at every level; that equality comes
     * from the data, not from any rule this class keeps.
     */
    private String totalScore;
    /**
     * Null until setExams runs; the sample holds four exams, each with exactly one course.
     */
    private ArrayList<ExamsBean> exams;

    public String getSerScore() {
        return serScore;
    }

    public void setSerScore(String serScore) {
        this.serScore = serScore;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public ArrayList<ExamsBean> getExams() {
        return exams;
    }

    public void setExams(ArrayList<ExamsBean> exams) {
        this.exams = exams;
    }

    @Override
    public String toString() {
        // Scores are printed without quotes, so a missing score shows as serScore=null and looks
        // like a value rather than a quoted string.
        return "StudyTestDetailBean{" +
                "serScore=" + serScore +
                ", totalScore=" + totalScore +
                ", exams=" + exams +
                '}';
    }

    /**
     * One exam; seName holds the label text as given, which in the sample is a subject followed by
     * a week in parentheses.
     */
    public static class ExamsBean {
        /**
         * seName : 语文(第13周周考)
         * serScore : 100
         * totalScore : 100
         * courses : [{"courseId":"1","courseName":"语文","sesScore":100,"serScore":100}]
         */

        private String seName;
        private String serScore;
        private String totalScore;
        /**
         * Course rows for this exam; in the sample, each single-course exam has a serScore equal
         * to its one course's serScore, but nothing here derives or enforces that.
         */
        private ArrayList<CoursesBean> courses;

        public String getSeName() {
            return seName;
        }

        public void setSeName(String seName) {
            this.seName = seName;
        }

        public String getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(String totalScore) {
            this.totalScore = totalScore;
        }

        public ArrayList<CoursesBean> getCourses() {
            return courses;
        }

        public void setCourses(ArrayList<CoursesBean> courses) {
            this.courses = courses;
        }

        public String getSerScore() {
            return serScore;
        }

        public void setSerScore(String serScore) {
            this.serScore = serScore;
        }

        @Override
        public String toString() {
            return "ExamsBean{" +
                    "seName='" + seName + '\'' +
                    ", serScore=" + serScore +
                    ", totalScore=" + totalScore +
                    ", courses=" + courses +
                    '}';
        }

        /**
         * Static nested class, so it can be created without an ExamsBean instance; it holds one
         * course's scores under an exam.
         */
        public static class CoursesBean {
            /**
             * courseId : 1
             * courseName : 语文
             * sesScore : 100
             * serScore : 100
             */

            private String courseId;
            private String courseName;
            /**
             * sesScore and serScore are separate values for each course; both are "100" in the
             * sample, so the sample does not show how they differ.
             */
            private String sesScore;
            private String serScore;

            public String getCourseId() {
                return courseId;
            }

            public void setCourseId(String courseId) {
                this.courseId = courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public String getSesScore() {
                return sesScore;
            }

            public void setSesScore(String sesScore) {
                this.sesScore = sesScore;
            }

            public String getSerScore() {
                return serScore;
            }

            public void setSerScore(String serScore) {
                this.serScore = serScore;
            }

            @Override
            public String toString() {
                return "CoursesBean{" +
                        "courseId='" + courseId + '\'' +
                        ", courseName='" + courseName + '\'' +
                        ", sesScore=" + sesScore +
                        ", serScore=" + serScore +
                        '}';
            }
        }
    }
}
