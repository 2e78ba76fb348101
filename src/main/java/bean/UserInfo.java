/*
 * Gson target for the user answer: a code, a message, the server time and nested user data.
 * LoginActivity accepts only code 1 and shows msg otherwise. time is a String while the user's
 * times are longs, so comparing them needs a parse first.
 */
package bean;

/** The answer of api/user/index. */
public class UserInfo {
    private int code;
    private String msg;
    private String time;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /** Server time, Unix seconds. */
    public String getTime() {
        return time;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private User user;

        public User getUser() {
            return user;
        }

        public static class User {
            private String userName;
            private String nickName;
            private String avatar;
            private int points;
            /**
             * Gson fills fields by their names by default, so these read the JSON keys createTime
             * and endTime.
             */
            private long createTime;
            /**
             * Read by getVipEndTime; the getter's name differs from the field and JSON key.
             */
            private long endTime;

            public String getUserName() {
                return userName;
            }

            public String getNickName() {
                return nickName;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getPoints() {
                return points;
            }

            /** Unix seconds. */
            public long getCreateTime() {
                return createTime;
            }

            /** End of the VIP membership, Unix seconds. */
            public long getVipEndTime() {
                return endTime;
            }
        }
    }
}
