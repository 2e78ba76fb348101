/*
 * Gson target for the VIP group answer: a result code and the groups; VipGroupCallback treats only
 * code 1 as success.
 */
package bean;

import java.util.List;

/** The answer of api/group/index: the VIP groups. */
public class GroupResult {
    private int code;
    private List<Group> data;

    public int getCode() {
        return code;
    }

    public List<Group> getData() {
        return data;
    }

    public static class Group {
        private int id;
        private String name;
        /**
         * Kept as a double, as the server's number is read.
         */
        private double price;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public double getPrice() {
            return price;
        }
    }
}
