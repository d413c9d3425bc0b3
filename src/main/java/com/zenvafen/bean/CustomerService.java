package com.zenvafen.bean;

import java.util.List;

/**
 * One help category (title, icon, questions), built in code by CustomerServiceCenterActivity.
 */
public class CustomerService {
    private String type;
    private int img;
    private List<Question> questions;

    public CustomerService(String type, int img, List<Question> questions) {
        this.type = type;
        this.img = img;
        this.questions = questions;
    }

    public String getType() {
        return type;
    }

    public int getImg() {
        return img;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    /**
     * A newsId of 0 means the page is opened from url instead.
     */
    public static class Question {
        private String name;
        private int newsId;
        private String url;

        public Question(String name, int newsId, String url) {
            this.name = name;
            this.newsId = newsId;
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public int getNewsId() {
            return newsId;
        }

        public String getUrl() {
            return url;
        }
    }
}
