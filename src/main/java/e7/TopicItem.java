package e7;

/**
 * One row of a topic node, filled from the database by property name.
 */
public class TopicItem {
    private String topicName;
    private String topicImage;
    private String topicDetail;

    public TopicItem() {
    }

    public String getTopicName() {
        return topicName;
    }

    public String getTopicImage() {
        return topicImage;
    }

    public String getTopicDetail() {
        return topicDetail;
    }
}
