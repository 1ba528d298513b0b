input
style_num
transformer/expand/conv3/conv/Sigmoid
