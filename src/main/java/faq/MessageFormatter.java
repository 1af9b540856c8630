package faq;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MessageFormatter {

    private static final Pattern PLACEHOLDER = Pattern.compile("\\{(\\d+)\\}");

    /**
     * Puts args[n] in the place of each {n}. Everything else stays as it is, quotes included,
     * unlike java.text.MessageFormat.
     */
    public final static String format(String template, Object[] args) {
        Matcher matcher = PLACEHOLDER.matcher(template);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            int n = Integer.parseInt(matcher.group(1));
            String value = n < args.length ? String.valueOf(args[n]) : matcher.group();
            matcher.appendReplacement(result, Matcher.quoteReplacement(value));
        }
        matcher.appendTail(result);
        return result.toString();
    }
}
