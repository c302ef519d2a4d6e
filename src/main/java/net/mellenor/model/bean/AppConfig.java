/*
 * Holds the app's pop-up and room screen texts as three static nested beans whose fields are
 * spelled exactly like the snake_case keys in the sample JSON above each class, so the accessors
 * keep the underscores too, for example getOrder_success_pop_up. Each section and each text is
 * null until set, and the getters return whatever was last stored. Nothing here fills in the
 * sample texts as defaults, so a caller that reads a section before it is set gets null rather
 * than those labels.
 */
package net.mellenor.model.bean;

public class AppConfig {

    /**
     * open_app_pop_up : {"button_left":"留在Web版","button_right":"打开APP","description":"APP运行更流畅","image":"","title":"打开挖机挖机APP？"}
     * order_success_pop_up : {"button_left":"取消","button_right":"开始游戏","description":"成功订单之后会生成游戏房间号，请到游戏房间开始游戏。","title":"下单成功"}
     * room_details : {"button_main":"开始游戏"}
     */

    private OpenAppPopUpBean open_app_pop_up;
    /**
     * Like open_app_pop_up, these sections are independent; setting one leaves the others null.
     */
    private OrderSuccessPopUpBean order_success_pop_up;
    private RoomDetailsBean room_details;

    public OrderSuccessPopUpBean getOrder_success_pop_up() {
        return order_success_pop_up;
    }

    public void setOrder_success_pop_up(OrderSuccessPopUpBean order_success_pop_up) {
        this.order_success_pop_up = order_success_pop_up;
    }

    public RoomDetailsBean getRoom_details() {
        return room_details;
    }

    public void setRoom_details(RoomDetailsBean room_details) {
        this.room_details = room_details;
    }

    public OpenAppPopUpBean getOpen_app_pop_up() {
        return open_app_pop_up;
    }

    public void setOpen_app_pop_up(OpenAppPopUpBean open_app_pop_up) {
        this.open_app_pop_up = open_app_pop_up;
    }

    /**
     * Static, so it can be built on its own without an enclosing AppConfig; it keeps the texts of
     * the open_app_pop_up section: a title, a description, an image value and a left and a right
     * button label.
     */
    public static class OpenAppPopUpBean {
        /**
         * button_left : 留在Web版
         * button_right : 打开APP
         * description : APP运行更流畅
         * image :
         * title : 打开挖机挖机APP？
         */

        private String button_left;
        private String button_right;
        private String description;
        private String image;
        private String title;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getButton_left() {
            return button_left;
        }

        public void setButton_left(String button_left) {
            this.button_left = button_left;
        }

        public String getButton_right() {
            return button_right;
        }

        public void setButton_right(String button_right) {
            this.button_right = button_right;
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
     * Texts of the order_success_pop_up section: a title, a description and two button labels,
     * with no image field, unlike OpenAppPopUpBean.
     */
    public static class OrderSuccessPopUpBean {
        /**
         * button_left : 取消
         * button_right : 开始游戏
         * description : 成功订单之后会生成游戏房间号，请到游戏房间开始游戏。
         * title : 下单成功
         */

        private String button_left;
        private String button_right;
        private String description;
        private String title;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getButton_left() {
            return button_left;
        }

        public void setButton_left(String button_left) {
            this.button_left = button_left;
        }

        public String getButton_right() {
            return button_right;
        }

        public void setButton_right(String button_right) {
            this.button_right = button_right;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Holds the single button_main label of the room_details section.
     */
    public static class RoomDetailsBean {
        /**
         * button_main : 开始游戏
         */

        private String button_main;

        public String getButton_main() {
            return button_main;
        }

        public void setButton_main(String button_main) {
            this.button_main = button_main;
        }
    }
}
